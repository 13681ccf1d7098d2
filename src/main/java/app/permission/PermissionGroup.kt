/*
 * Closed set of permission bundles; the notification group holds only POST_NOTIFICATIONS.
 */
package app.permission

import android.Manifest

sealed class PermissionGroup(
    val permissions: Array<String>
) {

    object NotificationPermission : PermissionGroup(
        permissions = arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        )
    )

    companion object
}
