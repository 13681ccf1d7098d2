/*
 * The context with no elements: lookups find nothing, fold returns the initial value unchanged,
 * and plus returns the other context, so merging with it changes nothing.
 */
package coroutinecontext

import coroutinecontext.CoroutineContext.Element
import coroutinecontext.CoroutineContext.Key
import java.io.Serializable

internal object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: Key<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
