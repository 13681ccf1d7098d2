/*
 * Applies a stored state to a SideSheetBehavior later. run reads the view from the behavior's o
 * reference and passes it with the state and false to t, and does nothing when get returns null.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSettleRunnable implements Runnable {
    public final SideSheetBehavior sheet;
    public final int state;

    public SideSheetSettleRunnable(SideSheetBehavior sideSheetBehavior, int i) {
        this.sheet = sideSheetBehavior;
        this.state = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SideSheetBehavior sideSheetBehavior = this.sheet;
        View view = (View) sideSheetBehavior.o.get();
        if (view != null) {
            sideSheetBehavior.t(view, this.state, false);
        }
    }
}
