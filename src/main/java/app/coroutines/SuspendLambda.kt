/*
 * Base for suspend lambdas with an arity given by the caller, built on InterceptedContinuation so
 * they take the completion's context. toString renders a lambda when there is no completion.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda(
    public final override val arity: Int,
    completion: Continuation<Any?>?
) : InterceptedContinuation(completion), FunctionBase<Any> {
    final override fun toString(): String =
        if (completion == null) {
            // this is lambda
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}
