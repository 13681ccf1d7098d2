package app.auth.session

import card.holder.HolderType
import app.userdata.UserData

/**
 * Ratio of authorization states with authorization data.
 *
 * When saving authorization tokens, the status of the authorization data is changed in accordance with the fact whether
 * the holder has a card or not.
 *
 * When the user completes his work, you need to log out of the session.
 */
interface AuthSession {

    /**
     * Get the current user status.
     */
    fun getState(): HolderType

    /**
     * Get user details.
     */
    fun getAuthData(): UserData

    /**
     * Get authorization tokens.
     */
    fun getTokens(): Pair<String, String>

    /**
     * Clear all fields of a user-data object.
     */
    fun clear()

    /**
     * Client logs out.
     */
    fun logout()

    /**
     * Is a client an adult?
     */
    fun isAdult() : Boolean

    /**
     * Is a client in a specific state?
     */
    fun isInState(state: HolderType) : Boolean

    /**
     * Is a client signed in (any holder type but UNDEFINED)?
     */
    fun isAuthorized(): Boolean = HolderType.isSignedIn(getState())

    /**
     * Set data about the user in the current session.
     */
    fun setAuthData(authData: UserData)

    /**
     * Save the session authorization tokens.
     */
    fun saveTokens(shortToken: String, longToken: String)

    /**
     * Perform the action if the client is a CardHolder.
     */
    fun runIfCardHolder(callback: () -> Unit)
}
