/*
 * Holds a context of two or more elements as a chain: each node keeps its newest element and a
 * left part that is either another node or a single element. Lookups walk the chain from the
 * newest element outward, fold visits the oldest element first, and equality and hashing ignore
 * order.
 */
package coroutinecontext

import coroutinecontext.CoroutineContext.Element
import coroutinecontext.CoroutineContext.Key
import java.io.Serializable

internal class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {
    @Suppress("UNCHECKED_CAST")
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The last left is a single element, so its own get ends the walk.
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because this node and the final non-combined left each count one; for (a,
        // (b, c)) one more step gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: Key<*>): CoroutineContext {
        // Removing this node's element leaves left. An unchanged left returns this so callers can
        // test identity, and an emptied left collapses to the single element so no node holds an
        // empty left.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private object ElementsToString : (String, Element) -> String {
        override fun invoke(acc: String, elm: Element): String =
            if (acc.isEmpty()) "$elm" else "$acc, $elm"
    }

    override fun toString(): String = "[" + fold("", ElementsToString) + "]"
}
