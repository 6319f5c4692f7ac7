// Stand-in for a helper library of the ad SDK: joins a list of strings into one value.
package d.d.a.a.a;

import java.util.List;

public final class e {
    public static Object F(List<String> values) {
        return String.join(",", values);
    }
}
