/*
 * Holds the signed-in user's data in memory and hands token storage to a TokenStore. The role in
 * authData drives the state checks and decides whether saveTokens stores anything. Saving tokens
 * for an ESIA or FICTIVE user first promotes that user to CARD_HOLDER. logout calls clear, which
 * resets the user data, clears the token store and zeroes the badge count. It then also blanks the
 * credentials kept in PrefsStorage and turns the biometric flag off.
 */
package app.auth.session

import android.content.Context
import app.settings.PrefsStorage
import app.userdata.UserData
import badge.setBadgeCount
import card.holder.HolderType

class AuthSessionImpl(
    private val context: Context,
    private val tokenManager: TokenStore
) : AuthSession {

    /**
     * Replaced as a whole, never changed in place: setAuthData and the promotion in saveTokens
     * both assign a new object.
     */
    private var authData = UserData()

    override fun clear() {
        authData = UserData()
        tokenManager.clearTokens()
        setBadgeCount(context, 0)
    }

    override fun getState(): HolderType = authData.roleEnum

    override fun getAuthData(): UserData = authData

    override fun getTokens(): Pair<String, String> {
        val shortToken = tokenManager.shortToken
        val longToken = tokenManager.longToken
        return shortToken to longToken
    }

    override fun logout() {
        // Clear user data.
        clear()
        // Clear stored credentials and the biometric flag.
        with(PrefsStorage) {
            setPinCodeHash("")
            setLogin("")
            setPassword("")
            setShortToken("")
            setLongToken("")
            preferences?.edit()?.putBoolean("pref_BIOMETRIC", false)?.apply()
            setCheckAuthSimpleEsia(true)
        }
    }

    /**
     * True for every role except CHILD, including UNDEFINED, so a signed-out session also counts
     * as adult.
     */
    override fun isAdult() = HolderType.CHILD != authData.roleEnum

    override fun isInState(state: HolderType): Boolean =
        state == this.authData.roleEnum

    override fun setAuthData(authData: UserData) {
        this.authData = authData
    }

    override fun saveTokens(shortToken: String, longToken: String) {
        // Only CARD_HOLDER, ESIA and FICTIVE store tokens. For UNDEFINED
        // and CHILD the tokens are dropped without notice.
        when (this.authData.roleEnum) {

            HolderType.UNDEFINED -> {}

            HolderType.CARD_HOLDER -> {
                tokenManager.storeTokens(shortToken, longToken)
            }

            HolderType.ESIA,
            HolderType.FICTIVE -> {

                // The promotion happens before the tokens are stored, so getState, isInState and
                // runIfCardHolder all see CARD_HOLDER afterwards.
                this.authData = this.authData.copy(
                    roleCode = -1,
                    roleEnum = HolderType.CARD_HOLDER
                )

                tokenManager.storeTokens(shortToken, longToken)
            }

            HolderType.CHILD -> {}
        }
    }

    override fun runIfCardHolder(callback: () -> Unit) {
        if (HolderType.CARD_HOLDER == authData.roleEnum) {
            callback()
        }
    }
}
