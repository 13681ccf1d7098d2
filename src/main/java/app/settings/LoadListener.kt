package app.settings

/**
 * Простой листенер для загрузки списка данных.
 */
interface LoadListener {
    /**
     * Данные загружены.
     */
    fun onLoaded()
}
