package app.settings

/**
 * Простой листенер для обновления данных.
 */
interface RefreshListener {
    /**
     * Обновить данные.
     */
    fun onRefresh()
}
