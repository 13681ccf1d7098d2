package passaccess

/**
 * The right to the social transport pass as the status check answered it; message is the text
 * shown on the screen.
 */
sealed class PassAccessState {
    abstract val message: String

    data class NoAccess(override val message: String) : PassAccessState()
    data class Expired(override val message: String) : PassAccessState()
    data class Blocked(override val message: String) : PassAccessState()
    data class Access(override val message: String) : PassAccessState()

    /**
     * The pass works with the EKZH card whose number is cardNumber.
     */
    data class EkzhAccess(override val message: String, val cardNumber: String) : PassAccessState()
}
