/*
 * Moves a SideSheetBehavior to a requested state when a is called with a view, and always returns
 * true. States 1 and 2 are rejected with IllegalArgumentException. With no view in the behavior's
 * o reference, the state goes straight to s; otherwise a SideSheetSettleRunnable applies it,
 * either at once or posted to the view.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import n0.i0_2;
import app.accessibility.j_2;

public final class SideSheetStateSetter implements j_2 {
    public final SideSheetBehavior sheet;
    public final int state;

    public SideSheetStateSetter(SideSheetBehavior sideSheetBehavior, int i) {
        this.sheet = sideSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean a(View view) {
        SideSheetBehavior sideSheetBehavior = this.sheet;
        // This throws NullPointerException when sheet is null, before the state is examined.
        sideSheetBehavior.getClass();
        int i = this.state;
        // The message names DRAGGING for 1 and SETTLING for 2.
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(androidx.activity.e_2.d(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.o;
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(i);
        } else {
            View view2 = (View) sideSheetBehavior.o.get();
            SideSheetSettleRunnable sideSheetSettleRunnable = new SideSheetSettleRunnable(sideSheetBehavior, i);
            ViewParent parent = view2.getParent();
            // Settling waits for the pending layout pass only while the view is attached
            boolean layoutPending = false;
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap weakHashMap = i0_2.a;
                layoutPending = i0_2.g_2.b(view2);
            }
            if (layoutPending) {
                // Posting runs the settle from the view's message queue after the current work,
                // instead of inside this call.
                view2.post(sideSheetSettleRunnable);
            } else {
                sideSheetSettleRunnable.run();
            }
        }
        return true;
    }
}
