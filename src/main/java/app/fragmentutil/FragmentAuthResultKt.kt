/*
 * Sends and listens for an auth event on the fragment result key FRAGMENT_REQUEST_AUTH_KEY; the
 * sent Bundle is empty and the listener ignores both key and bundle, so only the event itself
 * matters.
 */
package app.fragmentutil

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

fun Fragment.sendEmptyAuthResult() {
    setFragmentResult("FRAGMENT_REQUEST_AUTH_KEY", Bundle(0))
}

fun Fragment.listenForAuthResult(block: () -> Unit) {
    setFragmentResultListener(
        "FRAGMENT_REQUEST_AUTH_KEY"
    ) { _, _ ->
        block()
    }
}
