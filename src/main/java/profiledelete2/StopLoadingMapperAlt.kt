package profiledelete2

/**
 * Clears the loading flag and is applied when the revoke call returns Idle.
 */
object StopLoadingMapperAlt : (DeleteStatusState) -> DeleteStatusState {
    override fun invoke(state: DeleteStatusState) = state.copy(loading = false)
}
