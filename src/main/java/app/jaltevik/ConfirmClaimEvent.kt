/*
 * One-off UI events for claim confirmation; AddCardRequested is the only event.
 */
package app.jaltevik

import app.ui.base.UiEvent

sealed interface ConfirmClaimEvent : UiEvent {
    object AddCardRequested : ConfirmClaimEvent
}
