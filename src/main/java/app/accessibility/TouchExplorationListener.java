/*
 * Reacts to touch-exploration changes from AccessibilityManager by passing a mode to i0_2.d_2.s
 * for a view held by the wrapped listener's delegate. Equality and hash code come from the wrapped
 * listener, so a new wrapper around the same listener matches one that is already registered.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.fragment.app.b0_2;

import java.util.WeakHashMap;

import n0.i0_2;
import n0.r0_2;

import app.accessibility.d_2;

import q5.m_2;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final d_2 listener;

    public TouchExplorationListener(d_2 listener) {
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener other = (TouchExplorationListener) o;
        return listener.equals(other.listener);
    }

    @Override
    public final int hashCode() {
        return listener.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        m_2 iconDelegate = (m_2) ((b0_2) this.listener).b;
        TextView textView = iconDelegate.h;
        // Nothing happens while the delegate has no TextView, or when that TextView has a nonzero
        // input type.
        if (textView == null) {
            return;
        }
        if (textView.getInputType() != 0) {
            return;
        }
        // Example: enabled true gives mode 2 and false gives mode 1; the mode is applied to the
        // delegate's d field.
        int mode = enabled ? 2 : 1;
        WeakHashMap<View, r0_2> views = i0_2.a;
        i0_2.d_2.s(iconDelegate.d, mode);
    }
}
