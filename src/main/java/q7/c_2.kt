package q7

import java.io.Serializable

/**
 * Обеспечивает абстрактное получение случайных чисел из выбранного источника
 */
internal abstract class c_2 {

    /**
     * Возвращает следующее случайное целое число
     */
    abstract fun a(): Int

    /**
     * Обеспечивает использование источника случайных чисел по умолчанию
     */
    class a_2(i: Int) : c_2(), Serializable {

        override fun a(): Int {
            // Every a_2 instance draws from the one shared companion source f.
            return f.a()
        }
    }

    /**
     * e is built before f, so the a_2 constructor must not read f; a() reads it only when called.
     */
    companion object {

        /**
         * Источник случайных чисел по умолчанию
         */
        @JvmField
        val e = a_2(0)

        /**
         * Обеспечивает платформенный доступ к генератору псевдослучайных чисел
         */
        @JvmField
        val f = k7.b_2.a.b()
    }
}
