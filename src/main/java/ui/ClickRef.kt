package ui

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The time of the last accepted tap on a view (SystemClock.uptimeMillis), for its click listener's
 * 500 ms throttle; name is the view's name in the layout.
 */
fun clickRef(view: View, name: String): Ref.LongRef = Ref.LongRef()
