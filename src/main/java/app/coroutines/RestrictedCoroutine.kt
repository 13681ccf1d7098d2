/*
 * Base for restricted-suspension continuations whose context is pinned to EmptyCoroutineContext.
 * Construction fails with IllegalArgumentException if the completion has any other context.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedCoroutine(completion: Continuation<Any?>?) :
    BaseContinuationImpl(completion) {
    /**
     * A null completion passes this check.
     */
    init {
        // restricted coroutines may only be created with the empty context
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
