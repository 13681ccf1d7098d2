package coroutinecontext

/**
 * Persistent context for the coroutine. It is an indexed set of [Element] instances.
 * An indexed set is a mix between a set and a map.
 * Every element in this set has a unique [Key].
 */
public interface CoroutineContext {
    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext {
        // Adding the empty context returns this unchanged. Otherwise each element of the other
        // context is folded into this one.
        return if (context === EmptyCoroutineContext) this else
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // Any older element with the same key is dropped first, so the new one replaces
                // it.
                if (removed === EmptyCoroutineContext) element else {
                    // A ContextElement is moved back to the outermost node, so get finds it first.
                    // For example, [A, I] + B gives CombinedContext(I, CombinedContext(B, A)),
                    // printed as [A, B, I].
                    val interceptor = removed[ContextElement.Key]
                    if (interceptor == null) CombinedContext(element, removed) else {
                        val left = removed.minusKey(ContextElement.Key)
                        // Only the interceptor and the new element remain, so they form a plain
                        // pair.
                        if (left === EmptyCoroutineContext) CombinedContext(interceptor, element) else
                            CombinedContext(interceptor, CombinedContext(element, left))
                    }
                }
            }
    }

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: Key<*>): CoroutineContext

    /**
     * Key for the elements of [CoroutineContext]. [E] is a type of element with this key.
     */
    public interface Key<E : Element>

    /**
     * An element of the [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
     */
    public interface Element : CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        public val key: Key<*>

        /**
         * Matches by key equality. A Key<E> is meant to name an element of type E, which is why
         * the cast is suppressed.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * Removing its own key leaves the empty context. Any other key leaves the element as it
         * is.
         */
        public override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this
    }
}
