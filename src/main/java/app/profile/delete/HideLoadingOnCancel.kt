/*
 * Clears loading when the save returns ApiResult.Loading, and keeps the children.
 */
package app.profile.delete

object HideLoadingOnCancel : (DeleteRequestState) -> DeleteRequestState {
    override operator fun invoke(state: DeleteRequestState) = state.copy(loading = false)
}
