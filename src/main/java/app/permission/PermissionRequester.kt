/*
 * Requests runtime permissions grouped as PermissionGroup values and reports through two one-shot
 * callbacks. Callers fill requests, may set rationale and callbacks, then call requestPermissions,
 * which answers at once when all are granted or launches the system request, possibly after a
 * rationale dialog. Each result maps permission strings back to groups and resets the shared
 * state.
 */
package app.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core_ui.listeners.DialogUtils.showMessageDialog
import ru.valvaro.android.yanao.R
import java.lang.ref.WeakReference

class PermissionRequester(
	val activityRef: WeakReference<FragmentActivity>,
	val fragmentRef: WeakReference<Fragment>
) {

	/**
	 * Shown before launching when the system advises a rationale; if it is null or blank then, no
	 * request is launched.
	 */
	var rationale: String? = null

	val requests = mutableListOf<PermissionGroup>()
	var callback: (Boolean) -> Unit = { _ -> }
	var resultCallback: (Map<PermissionGroup, Boolean>) -> Unit = { _ -> }

	/**
	 * Registered at construction, so the requester must be built before its owner starts; null
	 * when the activity reference is already empty.
	 */
	val launcher = activityRef.get()?.let {
		it.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { res ->
			callback(res.values.all { v -> v })
			// An unknown permission throws here, before the state reset below runs.
			resultCallback(res.mapKeys { entry ->
				when (entry.key) {
					Manifest.permission.POST_NOTIFICATIONS -> PermissionGroup.NotificationPermission
					else -> throw IllegalArgumentException("Unknown permission: ${entry.key}")
				}
			})

			requests.clear()
			rationale = null
			callback = {}
			resultCallback = {}
		}
	}

	/**
	 * Used only when the activity launcher is null.
	 */
	val fragmentLauncher = fragmentRef.get()?.registerForActivityResult(
		ActivityResultContracts.RequestMultiplePermissions()
	) { res ->
		callback(res.values.all { v -> v })
		resultCallback(res.mapKeys { entry ->
			when (entry.key) {
				Manifest.permission.POST_NOTIFICATIONS -> PermissionGroup.NotificationPermission
				else -> throw IllegalArgumentException("Unknown permission: ${entry.key}")
			}
		})

		requests.clear()
		rationale = null
		callback = {}
		resultCallback = {}
	}

	fun collectPermissions(): Array<String> {
		val list = mutableListOf<String>()
		requests.forEach { group ->
			list.addAll(group.permissions)
		}
		return list.toTypedArray()
	}

	fun requestPermissions() {
		val activity = activityRef.get() ?: fragmentRef.get()?.requireActivity() ?: return
		// True for an empty requests list, so callback gets true and resultCallback an empty map.
		val activityPermissions = requests.all { group ->
			group.permissions.all {
				ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
			}
		}

		if (activityPermissions) {
			// Example: with NotificationPermission queued and granted, callback(true) and
			// resultCallback({NotificationPermission=true}) fire without any system prompt.
			val map = collectPermissions()
				.associateWith { true }
			callback(map.all { it.value })

			val mapped: Map<PermissionGroup, Boolean> = map.mapKeys { entry ->
				when (entry.key) {
					Manifest.permission.POST_NOTIFICATIONS -> PermissionGroup.NotificationPermission
					else -> throw IllegalArgumentException("Unknown permission: ${entry.key}")
				}
			}

			resultCallback(mapped)
			requests.clear()
			rationale = null
			callback = {}
			resultCallback = {}
			return
		}

		val requestRationale =
			requests.any { group -> group.permissions.any(activity::shouldShowRequestPermissionRationale) }
		if (!requestRationale) {
			// The elvis branch runs only when launcher is null, since launch returns Unit
			// otherwise.
			launcher?.launch(collectPermissions())
				?: fragmentLauncher?.launch(collectPermissions())
			return
		}

		// The permissions are requested only after the rationale dialog is confirmed.
		val rationale = this.rationale?.takeIf { !it.isBlank() }
		if (rationale != null) showMessageDialog(
			context = activity,
			description = rationale,
			title = activity.getString(R.string.dialog_permission),
			btnText = activity.getString(R.string.dialog_next),
			onBtnClick = {
				launcher?.launch(collectPermissions())
					?: fragmentLauncher?.launch(collectPermissions())
			}
		)
	}

	companion object
}
