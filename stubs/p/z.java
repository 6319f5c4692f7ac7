// Stand-in for the HTTP client library: a response with its status and body.
package p;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class z {
    /** Status code. */
    public final int c;
    public final Body g;

    z(int code, Body body) {
        this.c = code;
        this.g = body;
    }

    public static final class Body {
        private final byte[] bytes;
        private final String contentType;

        Body(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }

        /** The body as text, in the charset of its Content-Type (UTF-8 when none). */
        public String L() throws IOException {
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                for (String part : contentType.split(";")) {
                    part = part.trim();
                    if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                        try {
                            charset = Charset.forName(part.substring(8).replace("\"", "").trim());
                        } catch (IllegalArgumentException e) {
                            throw new IOException("Unsupported charset " + part, e);
                        }
                    }
                }
            }
            return new String(bytes, charset);
        }
    }
}
