package activity.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] that prompts the user with a set of permissions and returns
 * a map of the requested permissions and whether the user granted them.
 * If the input set of permissions has already been granted, the result is returned immediately.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(context: ComponentActivity, input: Array<String>)
            : ContractResult<Map<String, Boolean>>? {
        // An empty request finishes at once with an empty map, and no prompt is launched.
        if (input.isEmpty()) return ContractResult(emptyMap())

        var allGranted = true
        for (permission in input) {
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                allGranted = false
                // One missing permission is enough to need the prompt, so checking stops there.
                break
            }
        }

        if (allGranted) {
            // Short circuit if all permissions are already granted
            val permissionMap = input.associateBy({ it }, { true })
            return ContractResult(permissionMap)
        }

        return null // Return null to indicate that the result will be delivered asynchronously.
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A cancelled or empty result yields an empty map rather than a map of denials.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }

        val permissions: Array<String>? =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults: IntArray? =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        val resultSize = grantResults.size
        val booleanResults = ArrayList<Boolean>(resultSize)
        for (i in 0 until resultSize) {
            booleanResults.add(i, grantResults[i] == PackageManager.PERMISSION_GRANTED)
        }
        // zip stops at the shorter list. For example, 3 permissions with 2 grant results give a
        // map of 2 entries.
        val resultMap = permissions.asIterable()
            .zip(booleanResults)
            .toMap()

        return resultMap
    }
}
