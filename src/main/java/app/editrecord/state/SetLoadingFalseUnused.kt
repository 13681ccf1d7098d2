/*
 * A reusable state reducer that returns a copy of the state with loading cleared.
 */
package app.editrecord.state

import app.editrecord.state.State as EditRecordState

internal object SetLoadingFalseUnused : (EditRecordState) -> EditRecordState {
    override fun invoke(it: EditRecordState): EditRecordState {
        return it.copy(loading = false)
    }
}
