package profiledelete2

/**
 * Clears the loading flag and is applied when the revoke call returns Loading.
 */
object StopLoadingMapperSecond : (DeleteStatusState) -> DeleteStatusState {
    override fun invoke(state: DeleteStatusState) = state.copy(loading = false)
}
