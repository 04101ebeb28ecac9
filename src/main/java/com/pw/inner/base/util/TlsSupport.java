package com.pw.inner.base.util;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Makes https connections use TLS 1.2 (older devices offer it but do not enable it by default).
 */
public class TlsSupport {

    public static void enableTls() {
        try {
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            Logger.traceException(e);
        }
    }
}
