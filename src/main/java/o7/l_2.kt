package o7

import java.io.Serializable

/**
 * Base class for lambda objects; [e] is the number of parameters.
 */
abstract class l_2<R>(private val e: Int) : g_2<R>, Serializable {
    /**
     * Final, so no subclass can report an arity other than e.
     */
    final override fun d(): Int = e

    final override fun toString(): String = u_2.a(this)
}
