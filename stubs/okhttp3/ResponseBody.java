// Stand-in for the HTTP client library: a response body, read whole.
package okhttp3;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ResponseBody {
    private final byte[] bytes;
    private final String contentType;

    ResponseBody(byte[] bytes, String contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /** The body as text, in the charset of its Content-Type (UTF-8 when none). */
    public String string() throws IOException {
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
