/*
 * Single-method interface for handing a Bundle to a receiver; because it is a fun interface, a
 * lambda can implement it.
 */
package ui.callback

import android.os.Bundle

fun interface BundleCallback {
    fun deliver(bundle: Bundle)
}
