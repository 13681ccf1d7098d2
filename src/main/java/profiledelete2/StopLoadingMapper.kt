package profiledelete2

/**
 * Clears the loading flag and is applied for revoke HTTP errors and failures.
 */
object StopLoadingMapper : (DeleteStatusState) -> DeleteStatusState {
    override fun invoke(state: DeleteStatusState) = state.copy(loading = false)
}
