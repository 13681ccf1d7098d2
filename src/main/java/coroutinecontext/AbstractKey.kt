/*
 * A context key that stores a cast check for its element type and resolves topKey by following
 * nested AbstractKey bases down to the first plain key.
 */
package coroutinecontext

import coroutinecontext.CoroutineContext.Element
import coroutinecontext.CoroutineContext.Key

/**
 * Base class for [Key] implementations.
 */
internal abstract class AbstractKey<B : Element, E : B>(
    baseKey: Key<B>,
    @PublishedApi internal val safeCast: (element: Element) -> E?
) : Key<E> {
    @Suppress("UNCHECKED_CAST")
    internal val topKey: Key<*> = when (baseKey) {
        is AbstractKey<*, *> -> baseKey.topKey
        else -> baseKey
    }
}
