/*
 * Declares an element that wraps an intercepted continuation and later releases one; plus in
 * CoroutineContext keeps such an element as the outermost node.
 */
package coroutinecontext

import app.coroutines.InterceptedContinuation
import app.dispatch.WrappedContinuation

// Always 0.
val contextElementMarker: Int = beginMarker()

private fun beginMarker(): Int {
    return 0
}

internal interface ContextElement : CoroutineContext.Element {
    fun interceptContinuation(continuation: InterceptedContinuation): WrappedContinuation

    fun releaseContinuation(continuation: Continuation<*>)

    object Key : CoroutineContext.Key<ContextElement>
}
