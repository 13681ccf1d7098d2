/*
 * Fragment helpers that collect a flow only while the view lifecycle is at least STARTED, hide the
 * soft keyboard, and fire the logout callbacks in a fixed order. The collectors must be called
 * while the fragment has a view, since viewLifecycleOwner throws otherwise.
 */
@file:JvmName("FragmentExtensionsKt")

package app.fragmentutil

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.settings.ActionListener
import app.settings.RefreshListener
import contract.SessionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

fun <T> Fragment.collectWhenStarted(
    flow: Flow<T>,
    collector: FlowCollector<T>,
) {
    val state = Lifecycle.State.STARTED

    viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and starts a
        // fresh collect each time STARTED is reached again.
        viewLifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(collector)
        }
    }
}

fun <T> Fragment.collectWhenStartedWithState(
    flow: Flow<T>,
    collector: FlowCollector<T>,
) {
    val state = Lifecycle.State.STARTED

    viewLifecycleOwner.lifecycleScope.launch {
        // Applies the same gating through flowWithLifecycle, wrapping the flow itself rather than
        // the collect block.
        flow.flowWithLifecycle(viewLifecycleOwner.lifecycle, state).collect(collector)
    }
}

fun Fragment.hideKeyboard() {
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun Fragment.invokeLogoutCallbacks(
    drawerCallback: RefreshListener,
    deviceIdCallback: ActionListener,
    logoutCallback: SessionListener,
) {
    logoutCallback.onClear()
    drawerCallback.onRefresh()
    deviceIdCallback.onDismiss()
}
