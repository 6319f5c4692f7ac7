/*
 * Each constant carries a lowercase label that toString returns, so Version prints
 * RELEASE_SUFFIX_BETA as -beta.1.
 */
package app.car.core;

/** Enum containing the supported release suffixes. */
public enum ReleaseSuffix {

    RELEASE_SUFFIX_EAP("eap"),
    RELEASE_SUFFIX_BETA("beta");

    public final String label;

    ReleaseSuffix(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
