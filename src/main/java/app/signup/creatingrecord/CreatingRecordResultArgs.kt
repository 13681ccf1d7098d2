package app.signup.creatingrecord

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The creating-record result screen's arguments: the save's HTTP code (key "status") and the
 * server's message (key "message"); both are required.
 */
data class CreatingRecordResultArgs(val code: Int, val message: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatingRecordResultArgs {
            bundle.classLoader = CreatingRecordResultArgs::class.java.classLoader
            require(bundle.containsKey("status")) { "Required argument \"status\" is missing" }
            require(bundle.containsKey("message")) { "Required argument \"message\" is missing" }
            return CreatingRecordResultArgs(bundle.getInt("status"), bundle.getString("message"))
        }
    }
}
