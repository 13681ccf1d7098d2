/*
 * Reads and writes application settings in one SharedPreferences instance, which must be assigned
 * to preferences before use. Until then every read returns its default and every write does
 * nothing, because each access goes through a null-safe call. Tokens, login and password pass
 * through CipherUtils.encrypt before storing, and the device token is decrypted on read. The PIN
 * code hash and the ESIA flag are stored as given. Writes use apply, which updates memory at once
 * and writes to disk asynchronously.
 */
package app.settings

import android.content.SharedPreferences
import logging.AppLogger
import ru.valvaro.android.core.CipherUtils

object PrefsStorage {
    var preferences: SharedPreferences? = null

    /**
     * The push (FCM) token received in this run, shown on the test settings screen.
     */
    var setupTokenFcp: String = ""

    /**
     * Falls back to "PROM" when preferences is unset or the key is absent, matching the fallback
     * in ContourType.fromCode.
     */
    fun getContourId(): String = preferences?.getString("prefs_CONTOUR_ID", "PROM") ?: "PROM"

    /**
     * Decrypts on every access; an unset preferences or a missing key passes an empty string to
     * decrypt.
     */
    val deviceToken: String
        get() = CipherUtils.decrypt(preferences?.getString("pref_DEVICE_TOKEN", "") ?: "")

    fun getPinCodeHash(): String =
        preferences?.getString("pref_PIN_CODE_HASH", "") ?: ""

    fun setDeviceToken(str: String?) {
        val encrypted = CipherUtils.encrypt(str)
        preferences?.edit()
            ?.putString("pref_DEVICE_TOKEN", encrypted)
            ?.apply()
    }
    fun setLogin (value: String?) {
        val encrypted = CipherUtils.encrypt(value)
        preferences?.edit()
            ?.putString("pref_LOGIN", encrypted)
            ?.apply()
    }

    fun setLongToken(value: String) {
        val logger = AppLogger.logTree
        logger.tag("Prefs")
        logger.d("Updating long token")
        val encrypted = CipherUtils.encrypt(value)
        preferences?.edit()
            ?.putString("pref_LONG_TOKEN", encrypted)
            ?.apply()
    }

    fun setPassword (value: String) {
        val encrypted = CipherUtils.encrypt(value)
        preferences?.edit()
            ?.putString("pref_PASS", encrypted)
            ?.apply()
    }

    fun setPinCodeHash(value: String?) {
        preferences?.edit()
            ?.putString("pref_PIN_CODE_HASH", value)
            ?.apply()
    }
    fun setPinToken(value: String?) {
        val logger = AppLogger.logTree
        logger.tag("Prefs")
        logger.d("Updating pin token")
        val encrypted = CipherUtils.encrypt(value)
        preferences?.edit()
            ?.putString("pref_PIN_TOKEN", encrypted)
            ?.apply()
    }

    fun setShortToken(value: String){
        val logger = AppLogger.logTree
        logger.tag("Prefs")
        logger.d("Updating short token")
        val encrypted = CipherUtils.encrypt(value)
        preferences?.edit()
            ?.putString("pref_SHORT_TOKEN", encrypted)
            ?.apply()
    }

    fun setCheckAuthSimpleEsia(value: Boolean) {
        preferences?.edit()
            ?.putBoolean("pref_CHECK_AUTH_SIMPLE_ESIA", value)
            ?.apply()
    }
}
