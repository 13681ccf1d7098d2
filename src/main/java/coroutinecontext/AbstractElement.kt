/*
 * Gives Element implementations a key fixed at construction. plus and fold are final and run the
 * CoroutineContext defaults, so subclasses can change only get and minusKey, which also start from
 * those defaults.
 */
package coroutinecontext

import coroutinecontext.CoroutineContext.Element
import coroutinecontext.CoroutineContext.Key

/**
 * Base class for [Element] implementations that are created with their [Key].
 */
public abstract class AbstractElement(final override val key: Key<*>) : Element {
    final override operator fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)

    @Suppress("UNCHECKED_CAST")
    final override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        super.fold(initial, operation)

    override operator fun <E : Element> get(key: Key<E>): E? =
        super.get(key)

    override fun minusKey(key: Key<*>): CoroutineContext =
        super.minusKey(key)
}
