/*
 * Process-wide holder of two pro-screen texts, both empty until the main screen fills them.
 */
package app.unlock.ui

/**
 * Remote texts of the pro screen, filled from "config/text" by the main screen.
 */
object ConfigStrings {
    var donationDescription = ""
    var proFeatures = ""
}
