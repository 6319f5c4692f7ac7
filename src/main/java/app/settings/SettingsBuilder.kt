/*
 * Declares chainable setters for boolean flags, each returning the builder.
 */
package app.settings

interface SettingsBuilder {

    fun setCancelable(cancelable: Boolean): SettingsBuilder

    fun setEnabled(enabled: Boolean): SettingsBuilder

    fun setVisible(visible: Boolean): SettingsBuilder

    fun setChecked(checked: Boolean): SettingsBuilder

    fun setRequired(required: Boolean): SettingsBuilder

    fun setSelected(selected: Boolean): SettingsBuilder

    fun setFocusable(focusable: Boolean): SettingsBuilder
}
