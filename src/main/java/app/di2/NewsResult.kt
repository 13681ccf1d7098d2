/*
 * UI effects for a news load that did not succeed: Unavailable carries nothing, Error carries an
 * optional message.
 */
package app.di2

import app.ui.base.UiEffect

sealed class NewsResult : UiEffect {
    object Unavailable : NewsResult()
    data class Error(val message: String?) : NewsResult()
}
