/*
 * A callback that receives a result together with its context.
 */
package coroutinecontext

interface Continuation<in T> {
    val context: CoroutineContext
    fun resumeWith(result: Any?)
}
