/*
 * Holds the current contour, read from stored preferences when the lazily created shared instance
 * is first used.
 */
package app.settings

/**
 * Класс текущего контура.
 */
class ContourHolder {
    var contour = ContourType.fromCode(PrefsStorage.getContourId())

    companion object {
        val lazyInstance: Lazy<ContourHolder> = lazy(::ContourHolder)
        val instance: ContourHolder get() = lazyInstance.value
    }
}
