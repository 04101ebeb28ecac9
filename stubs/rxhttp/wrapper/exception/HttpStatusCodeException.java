// Stand-in for rxhttp.wrapper.exception.HttpStatusCodeException of RxHttp 1.x (not served): the
// error an RxHttp request emits when the server answers with a non-2xx HTTP status.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;
    private final String requestUrl;
    private final String result;

    public HttpStatusCodeException(int statusCode, String requestUrl, String result) {
        super("HTTP " + statusCode + " for " + requestUrl);
        this.statusCode = statusCode;
        this.requestUrl = requestUrl;
        this.result = result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /** The response body text (may be empty). */
    public String getResult() {
        return result;
    }
}
