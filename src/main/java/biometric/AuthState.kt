/*
 * Two-state marker for whether the user is currently authenticated.
 */
package biometric

sealed class AuthState {
    object Authenticated : AuthState()
    object Unauthenticated : AuthState()
}
