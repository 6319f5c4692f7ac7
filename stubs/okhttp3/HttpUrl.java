// Stand-in for the HTTP client library: an http or https URL.
package okhttp3;

import java.net.URI;

public final class HttpUrl {
    public final String scheme;
    public final String host;
    public final int port;
    /** Encoded path, "/" at least. */
    public final String path;
    /** Encoded query; null when absent. */
    public final String query;

    HttpUrl(String scheme, String host, int port, String path, String query) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.path = path;
        this.query = query;
    }

    /** The encoded path, "/" at least. */
    public String encodedPath() {
        return path;
    }

    /** The encoded query, or null. */
    public String encodedQuery() {
        return query;
    }

    @Override
    public String toString() {
        boolean defaultPort = port == -1 || port == ("https".equals(scheme) ? 443 : 80);
        String url = scheme + "://" + host + (defaultPort ? "" : ":" + port) + path;
        return query != null ? url + "?" + query : url;
    }

    /** URL parser. */
    public static final class Builder {
        public enum ParseResult {
            SUCCESS, MISSING_SCHEME, UNSUPPORTED_SCHEME, INVALID_HOST
        }

        private HttpUrl url;

        /** Parses input against base (may be null); keeps the URL on SUCCESS. */
        public ParseResult parse(HttpUrl base, String input) {
            URI uri;
            try {
                uri = base != null ? new URI(base.toString()).resolve(input.trim()) : new URI(input.trim());
            } catch (Exception e) {
                return ParseResult.INVALID_HOST;
            }
            String scheme = uri.getScheme();
            if (scheme == null) {
                return ParseResult.MISSING_SCHEME;
            }
            scheme = scheme.toLowerCase();
            if (!scheme.equals("http") && !scheme.equals("https")) {
                return ParseResult.UNSUPPORTED_SCHEME;
            }
            if (uri.getHost() == null || uri.getHost().isEmpty()) {
                return ParseResult.INVALID_HOST;
            }
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            url = new HttpUrl(scheme, uri.getHost().toLowerCase(), uri.getPort(), path, uri.getRawQuery());
            return ParseResult.SUCCESS;
        }

        public HttpUrl build() {
            if (url == null) {
                throw new IllegalStateException("no URL parsed");
            }
            return url;
        }
    }
}
