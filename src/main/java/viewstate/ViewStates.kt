package viewstate

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Saves and restores the state of a view group's children in a container of its own, so views
 * with the same child ids don't overwrite each other's state.
 */
object ViewStates {
    fun saveHierarchyState(group: ViewGroup): SparseArray<Parcelable> =
        SparseArray<Parcelable>().also { container ->
            group.children.forEach { it.saveHierarchyState(container) }
        }

    fun restoreHierarchyState(group: ViewGroup, container: SparseArray<Parcelable>) {
        group.children.forEach { it.restoreHierarchyState(container) }
    }
}
