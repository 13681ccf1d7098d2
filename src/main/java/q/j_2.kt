/*
 * Walks indices from zero while below f.h(), returning f.i at each index.
 */
package q

class j_2<T>(private val f: i_2<T>) : Iterator<T> {

    private var e: Int = 0

    override fun hasNext(): Boolean {
        return e < f.h()
    }

    override fun next(): T {
        val pos = e

        e++

        return f.i(pos)
    }
}
