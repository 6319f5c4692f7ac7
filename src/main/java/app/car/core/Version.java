package app.car.core;

import java.util.Locale;

/** Library version, optionally marked with a release suffix. */
public final class Version {

    /** Current library version. */
    public static final Version CURRENT = new Version(ReleaseSuffix.RELEASE_SUFFIX_BETA);

    public final ReleaseSuffix suffix;

    public Version(ReleaseSuffix suffix) {
        this.suffix = suffix;
    }

    /** Returns the version as a {@link String}. */
    @Override
    public final String toString() {
        // Locale.US keeps the digits ASCII whatever the default locale is.
        String versionString =
                String.format(
                        Locale.US,
                        "%d.%d.%d",
                        1,
                        0,
                        0);

        // A null suffix yields plain "1.0.0". CURRENT gives "1.0.0-beta.1" through
        // ReleaseSuffix.toString.
        if (suffix != null) {
            String suffixString = String.format(Locale.US, "-%s.%d", suffix, 1);
            versionString += suffixString;
        }

        return versionString;
    }
}
