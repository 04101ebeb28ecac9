// Stand-in for rxhttp.wrapper.parse.Parser of RxHttp 1.x (liujingxing; not served): turns an
// OkHttp response into the value an RxHttp request emits. The app's envelope parser
// (com.ixrirex.workapp.rxhttp.ResponseParser) implements it; RxHttp.asResponse(..) uses that one.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {

    /**
     * Called on the I/O thread with a response whose HTTP status is 2xx. Must not return null
     * (RxJava 2 does not allow null values): throw an IOException instead.
     */
    T onParse(Response response) throws IOException;
}
