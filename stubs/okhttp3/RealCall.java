// Stand-in for the HTTP client library: one call, run on HttpURLConnection. The property
// stubs.http.redirect=FROM=TO (or env STUBS_HTTP_REDIRECT) sends URLs starting with FROM to TO.
package okhttp3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RealCall implements Call {
    public final OkHttpClient client;
    public final Request originalRequest;
    public final boolean forWebSocket;
    /** Event listener of this call. */
    public EventListener eventListener;

    public RealCall(OkHttpClient client, Request originalRequest, boolean forWebSocket) {
        this.client = client;
        this.originalRequest = originalRequest;
        this.forWebSocket = forWebSocket;
    }

    /** Runs the request and reads the whole response. */
    @Override
    public Response execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(redirect(originalRequest.url.toString())).openConnection();
        try {
            connection.setConnectTimeout(client.connectTimeoutMillis);
            connection.setReadTimeout(client.readTimeoutMillis);
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return new Response(code, new ResponseBody(body.toByteArray(), connection.getContentType()));
        } finally {
            connection.disconnect();
        }
    }

    static String redirect(String url) {
        String rule = System.getProperty("stubs.http.redirect", System.getenv("STUBS_HTTP_REDIRECT"));
        int split = rule == null ? -1 : rule.indexOf('=');
        if (split > 0 && url.startsWith(rule.substring(0, split))) {
            return rule.substring(split + 1) + url.substring(split);
        }
        return url;
    }
}
