// Stand-in for the HTTP client library: a response with its status and body.
package okhttp3;

public final class Response {
    /** Status code. */
    public final int code;
    public final ResponseBody body;

    Response(int code, ResponseBody body) {
        this.code = code;
        this.body = body;
    }
}
