package app.profile.delete

/**
 * Hide loading on other case
 */
object HideLoadingOnOther : (DeleteRequestState) -> DeleteRequestState {
    /**
     * Applied on Idle, before the session-expired event is sent.
     */
    override operator fun invoke(state: DeleteRequestState) = state.copy(loading = false)
}
