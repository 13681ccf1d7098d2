package o7

/**
 * A function object that reports how many parameters it takes.
 */
interface g_2<R> : d7.c_2<R> {
    /**
     * Returns the number of parameters this function takes.
     */
    fun d(): Int
}
