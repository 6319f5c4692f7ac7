// Stand-in for the HTTP client library: a request ready to run.
package okhttp3;

import java.io.IOException;

public interface Call {
    /** Runs the request and reads the whole response. */
    Response execute() throws IOException;
}
