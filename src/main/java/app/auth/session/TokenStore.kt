/*
 * Abstracts storage of the short and long session tokens.
 */
package app.auth.session

interface TokenStore {

    val shortToken: String
    val longToken: String

    fun storeTokens(
        shortToken: String,
        longToken: String
    )

    fun clearTokens()
}
