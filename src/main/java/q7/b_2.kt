package q7

import java.util.Random

/**
 * Обеспечивает хранение и доступ к генератору случайных чисел
 */
internal class b_2 : a_2() {

    private val g = `b_2$a`()

    override fun b(): Random {
        // Each call goes back to g.get() instead of caching a Random.
        return g.get()
    }
}
