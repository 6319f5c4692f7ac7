/*
 * Receives the current night-mode value as an int; NightModeConsumer calls it once per fragment.
 */
package app.events

/**
 * Single abstract method, so a Kotlin lambda can be passed where this is expected.
 */
fun interface NightModeListener {
    fun accept(nightMode: Int)
}
