/*
 * Rebuilds the status history screen's argument from a navigation bundle.
 */
package statuslist

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The status history screen's argument: the certificate's number.
 */
data class StatusesListArgs(val certNumber: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatusesListArgs {
            bundle.classLoader = StatusesListArgs::class.java.classLoader
            // A missing or null certNumber throws IllegalArgumentException here, before any screen
            // uses it.
            val certNumber = requireNotNull(bundle.getString("certNumber")) { "Required argument \"certNumber\" is missing or null" }
            return StatusesListArgs(certNumber)
        }
    }
}
