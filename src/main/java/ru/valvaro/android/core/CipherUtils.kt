/*
 * Hashes strings, encrypts and decrypts text with AES/CBC using key and IV material from a native
 * library, and manages an Android Keystore key for biometric use. encrypt and decrypt build the
 * same key from getSalt through decodeBytes and the IV from getVector's bytes, so text encrypted
 * here decrypts only with the same native values. The object keeps shared mutable state: the
 * keyStore, loaded on first access, and retryCount, which limits ensureBiometricKey's recursive
 * retries. The native library must be loaded before any external call.
 */
package ru.valvaro.android.core

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import codec.decodeBytes
import logging.AppLogger
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.MessageDigest
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CipherUtils {
    init {
        // Runs once, when the object is first used, so the native functions are bound before
        // encrypt or decrypt call them.
        System.loadLibrary("NativeUtils")
    }

    private external fun getSalt(): String
    private external fun getVector(): String

    @JvmStatic
    fun sha256(data: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            // Wraps the 32 raw digest bytes as a String in the default charset; any exception
            // gives an empty string.
            String(digest.digest(data.toByteArray(StandardCharsets.UTF_8)))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @Suppress("GetInstance")
    fun encrypt(data: String?): String {
        val secretKey = SecretKeySpec(getSalt().toCharArray().decodeBytes(), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(getVector().toByteArray()))
        // A null input is encrypted as empty text, which PKCS5 pads to one 16-byte block.
        val enc = cipher.doFinal(data.orEmpty().toByteArray())
        return Base64.encodeToString(enc, Base64.DEFAULT)
    }

    fun decrypt(data: String?): String {
        return try {
            val secretKey = SecretKeySpec(getSalt().toCharArray().decodeBytes(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(getVector().toByteArray()))
            // Any failure, such as bad Base64, a wrong key or bad padding, returns an empty
            // string, the same result as decrypting an encrypted empty string.
            cipher.doFinal(Base64.decode(data, Base64.DEFAULT)).toString(Charsets.UTF_8)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            ""
        }
    }

    // Android keystore, loaded when the object is initialized
    @JvmField
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    /**
     * Counts consecutive calls to ensureBiometricKey; it is reset on success and when the limit is
     * hit.
     */
    @JvmField
    var retryCount = 0

    @JvmStatic
    fun ensureBiometricKey(): Boolean {
        retryCount++
        return if (retryCount > 2) {
            retryCount = 0
            false
        } else {
            try {
                when {
                    // An existing key under the alias is reused; reading it may throw
                    // UnrecoverableKeyException, which is handled below.
                    keyStore.getKey("biometric_key", null) != null -> {
                        true
                    }
                    else -> {
                        // Generate a new key
                        val keyGenerator = KeyGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_AES,
                            "AndroidKeyStore"
                        )
                        val builder = KeyGenParameterSpec.Builder(
                            "biometric_key",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        ).apply {
                            setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            // The key is usable only after user authentication, and from API 24 it
                            // is invalidated when new biometrics are enrolled.
                            setUserAuthenticationRequired(true)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                setInvalidatedByBiometricEnrollment(true)
                            }
                        }.build()
                        keyGenerator.init(builder)
                        keyGenerator.generateKey()
                        true
                    }
                }.also { retryCount = 0 }
            } catch (e: Exception) {
                // Only this exception leads to recovery: the entry is deleted and the method calls
                // itself to make a new key. Other exceptions return false and leave retryCount
                // raised.
                if (e is UnrecoverableKeyException) {
                    try {
                        AppLogger.tag("CipherUtils")
                        AppLogger.log("size = ${keyStore.size()}")
                        keyStore.deleteEntry("biometric_key")
                    } catch (ex: Exception) {
                        AppLogger.tag("CipherUtils")
                        // If deletion fails, the aliases are logged and the retry still runs.
                        AppLogger.log("ex = ${ex.message} alias = ${keyStore.aliases().toList()}")
                    }
                    ensureBiometricKey()
                } else false
            }
        }
    }
}
