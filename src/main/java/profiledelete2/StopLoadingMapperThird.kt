package profiledelete2

/**
 * Clears the loading flag and is applied after a successful revoke call.
 */
object StopLoadingMapperThird : (DeleteStatusState) -> DeleteStatusState {
    override fun invoke(state: DeleteStatusState) = state.copy(loading = false)
}
