/*
 * Holds a three-part version, each part in 0..255, packed into one int so ordering, equality and
 * hashing all compare that single number.
 */
package m

/**
 * A simple class representing a version made of three components (like "1.2.3").
 */
public class Version(public val major: Int, public val minor: Int, public val patch: Int) : Comparable<Version> {
    companion object {
        @JvmField
        public val CURRENT: Version =Version(1, 4, 21)
    }

    private val packed: Int

    init {
        if (major !in 0..255 || minor !in 0..255 || patch !in 0..255) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }

        // E.g. 1.4.21 packs to 65536 + 1024 + 21 = 66581.
        packed = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Packed values stay below 2^24, so the subtraction cannot overflow.
     */
    override fun compareTo(other: Version) = packed - other.packed

    override fun equals(other: Any?) =
            this === other ||
                    other is Version &&
                    this.packed == other.packed

    override fun hashCode() = packed

    override fun toString() = "$major.$minor.$patch"
}
