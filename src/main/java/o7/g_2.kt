package o7

/**
 * A function object that reports how many parameters it takes.
 */
interface g_2<R> : Function<R> {
    /**
     * Returns the number of parameters this function takes.
     */
    fun d(): Int
}
