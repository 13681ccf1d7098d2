/*
 * Holds the validation flag for each field; both default to false, meaning invalid.
 */
package child.settings.vm

data class ChildSettingsValidationResult(val loginValid: Boolean = false, val passwordValid: Boolean = false)
