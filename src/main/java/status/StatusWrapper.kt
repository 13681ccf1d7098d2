package status

/**
 * A child's status change for the result screen: the status sent, whether the backend took it,
 * and whether it was an activation (status 0) rather than a block.
 */
data class StatusWrapper(
    val status: Int,
    val result: Boolean,
    val activate: Boolean
)
