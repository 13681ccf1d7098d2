package o7

/**
 * Gives access to a Java class object.
 */
interface c_2 {
    /**
     * Returns the Java class this reference wraps.
     */
    fun c(): Class<*>
}
