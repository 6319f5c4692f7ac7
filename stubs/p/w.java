// Stand-in for the HTTP client library: a GET request.
package p;

public final class w {
    public final q_2 url;

    w(q_2 url) {
        this.url = url;
    }

    /** Request builder. */
    public static final class a_2 {
        private q_2 url;

        public a_2 d(q_2 url) {
            this.url = url;
            return this;
        }

        public w a() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new w(url);
        }
    }
}
