package m

import java.io.Serializable

/**
 * A generic data class that can hold a pair of two values.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 *
 * @property first First value.
 * @property second Second value.
 */
public data class Pair<out A, out B>(val first: A, val second: B) : Serializable {
    /**
     * Prints "(1, a)" instead of the data class default "Pair(first=1, second=a)".
     */
    public override fun toString(): String = "($first, $second)"
}
