/*
 * Rebuilds the picker's arguments from the navigation Bundle.
 */
package app.recordfilter.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter

/**
 * The record form's picker arguments: which list it shows ("typeFilter", required) and its title
 * ("label").
 */
data class RecordFilterListFragmentArgs(val typeFilter: RecordTypeFilter, val label: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordFilterListFragmentArgs {
            // The class loader must be set before getParcelable so that RecordTypeFilter can be
            // unparcelled.
            bundle.classLoader = RecordFilterListFragmentArgs::class.java.classLoader
            // A missing or null typeFilter throws IllegalArgumentException, while an absent label
            // becomes null.
            val typeFilter = requireNotNull(bundle.getParcelable<RecordTypeFilter>("typeFilter")) {
                "Required argument \"typeFilter\" is missing"
            }
            return RecordFilterListFragmentArgs(typeFilter, bundle.getString("label"))
        }
    }
}
