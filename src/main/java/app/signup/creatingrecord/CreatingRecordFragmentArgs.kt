package app.signup.creatingrecord

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The record form's arguments: the event's sub-service and organisation ids, as the event's
 * detail screen sends them ("subServiceId", "psuId").
 */
data class CreatingRecordFragmentArgs(val subServiceId: String?, val psuId: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatingRecordFragmentArgs {
            bundle.classLoader = CreatingRecordFragmentArgs::class.java.classLoader
            require(bundle.containsKey("subServiceId")) { "Required argument \"subServiceId\" is missing" }
            require(bundle.containsKey("psuId")) { "Required argument \"psuId\" is missing" }
            return CreatingRecordFragmentArgs(bundle.getString("subServiceId"), bundle.getString("psuId"))
        }
    }
}
