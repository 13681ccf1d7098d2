/*
 * Reads both session tokens from PrefsStorage's preferences and runs each one through
 * CipherUtils.decrypt on every access; writes go through PrefsStorage's setters, and clearing
 * stores two empty tokens.
 */
package app.auth.session

import app.settings.PrefsStorage
import ru.valvaro.android.core.CipherUtils

/**
 * The session tokens, kept encrypted in PrefsStorage.
 */
class TokenStoreImpl : TokenStore {
    /**
     * A null preferences object or an absent key gives an empty string before decrypt, so decrypt
     * never receives null.
     */
    override val shortToken: String
        get() = CipherUtils.decrypt(PrefsStorage.preferences?.getString("pref_SHORT_TOKEN", "").orEmpty())
    override val longToken: String
        get() = CipherUtils.decrypt(PrefsStorage.preferences?.getString("pref_LONG_TOKEN", "").orEmpty())

    override fun storeTokens(shortToken: String, longToken: String) {
        PrefsStorage.setShortToken(shortToken)
        PrefsStorage.setLongToken(longToken)
    }

    override fun clearTokens() = storeTokens("", "")
}
