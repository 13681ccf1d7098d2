/*
 * Base for continuations that carry a coroutine context and cache an intercepted form of
 * themselves. releaseIntercepted hands that cached form back to the context's
 * ContinuationInterceptor.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class InterceptedContinuation(
    completion: Continuation<Any?>?,
    @JvmField val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {
    // Intercepted continuation cached for this continuation; it is handed back
    // to the context's interceptor in releaseIntercepted().
    @Transient
    @JvmField
    var intercepted: Continuation<Any?>? = null

    /**
     * With a null completion the context is null, and any later read of context throws at the !!
     * in its getter.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!
    
    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Release is skipped when nothing was intercepted, or when the interceptor returned this
        // same continuation.
        if (intercepted != null && intercepted !== this) {
            // The !! throws if a distinct intercepted continuation is cached but the context holds
            // no interceptor.
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
