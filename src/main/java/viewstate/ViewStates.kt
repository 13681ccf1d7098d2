package viewstate

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Saves and restores the state of a view group's children in a container of their own, so that
 * several instances of one compound view (with the same child ids) keep their states apart.
 */
object ViewStates {

    fun saveHierarchyState(group: ViewGroup): SparseArray<Parcelable> {
        val container = SparseArray<Parcelable>()
        group.children.forEach { it.saveHierarchyState(container) }
        return container
    }

    fun restoreHierarchyState(group: ViewGroup, container: SparseArray<Parcelable>) {
        group.children.forEach { it.restoreHierarchyState(container) }
    }
}
