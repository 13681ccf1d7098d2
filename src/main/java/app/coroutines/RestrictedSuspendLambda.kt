/*
 * Restricted-suspension lambda base with an arity fixed at 3 for every subclass. toString renders
 * it as a lambda when it has no completion.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class RestrictedSuspendLambda(
    completion: Continuation<Any?>?
) : RestrictedCoroutine(completion), FunctionBase<Any> {
    final override val arity: Int = 3

    final override fun toString(): String =
        if (completion == null) {
            // this is lambda
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}
