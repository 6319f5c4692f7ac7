// Stand-in for the HTTP client library: a GET request.
package okhttp3;

public final class Request {
    public final HttpUrl url;

    Request(HttpUrl url) {
        this.url = url;
    }

    /** Request builder. */
    public static final class Builder {
        private HttpUrl url;

        public Builder url(HttpUrl url) {
            this.url = url;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(url);
        }
    }
}
