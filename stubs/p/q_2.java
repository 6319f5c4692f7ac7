// Stand-in for the HTTP client library: an http or https URL.
package p;

import java.net.URI;

public final class q_2 {
    public final String scheme;
    public final String host;
    public final int port;
    /** Encoded path, "/" at least. */
    public final String path;
    /** Encoded query; null when absent. */
    public final String query;

    q_2(String scheme, String host, int port, String path, String query) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.path = path;
        this.query = query;
    }

    /** Scheme, host, port (when not the default) and path. */
    public String e() {
        boolean defaultPort = port == -1 || port == ("https".equals(scheme) ? 443 : 80);
        return scheme + "://" + host + (defaultPort ? "" : ":" + port) + path;
    }

    /** The query, or null. */
    public String g() {
        return query;
    }

    @Override
    public String toString() {
        return query != null ? e() + "?" + query : e();
    }

    /** URL parser. */
    public static final class a_2 {
        public enum a_3 {
            SUCCESS, MISSING_SCHEME, UNSUPPORTED_SCHEME, INVALID_HOST
        }

        private q_2 url;

        /** Parses input against base (may be null); keeps the URL on SUCCESS. */
        public a_3 c(q_2 base, String input) {
            URI uri;
            try {
                uri = base != null ? new URI(base.toString()).resolve(input.trim()) : new URI(input.trim());
            } catch (Exception e) {
                return a_3.INVALID_HOST;
            }
            String scheme = uri.getScheme();
            if (scheme == null) {
                return a_3.MISSING_SCHEME;
            }
            scheme = scheme.toLowerCase();
            if (!scheme.equals("http") && !scheme.equals("https")) {
                return a_3.UNSUPPORTED_SCHEME;
            }
            if (uri.getHost() == null || uri.getHost().isEmpty()) {
                return a_3.INVALID_HOST;
            }
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            url = new q_2(scheme, uri.getHost().toLowerCase(), uri.getPort(), path, uri.getRawQuery());
            return a_3.SUCCESS;
        }

        public q_2 a() {
            if (url == null) {
                throw new IllegalStateException("no URL parsed");
            }
            return url;
        }
    }
}
