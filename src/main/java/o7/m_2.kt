package o7

/**
 * Class reference used when Kotlin reflection is not available.
 */
class m_2(jClass: Class<*>) : c_2 {
    val a: Class<*> = jClass

    override fun c(): Class<*> = a

    /**
     * Equality and hash depend only on the wrapped class, so two m_2 wrapping the same class are
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is m_2 && a == other.a

    override fun hashCode(): Int =
        a.hashCode()

    override fun toString(): String =
        "$a (Kotlin reflection is not available)"
}
