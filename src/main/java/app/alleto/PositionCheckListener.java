/*
 * Keeps a single selected row in a CardOwnerAdapter list. When a row's compound button turns
 * checked, the listener moves the adapter's selectedPosition to that row. It then asks the adapter
 * to rebind both the previously selected row and the new one, and finally invokes the adapter's
 * onSelectionChanged callback.
 */
package app.alleto;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PositionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CardOwnerAdapter owner;
    public final int position;

    public PositionCheckListener(CardOwnerAdapter cardOwnerAdapter, int i) {
        this.owner = cardOwnerAdapter;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        // Unchecking is ignored, so only a check event can move the selection.
        if (isChecked) {
            // The old position is captured before it is overwritten, so both rows can be
            // refreshed. For example, with row 2 selected and row 5 tapped, rows 2 and 5 are each
            // notified once.
            int lastPosition = this.owner.selectedPosition;
            this.owner.selectedPosition = this.position;
            RecyclerView.AdapterDataObservable observable = this.owner.mObservable;
            observable.notifyItemRangeChanged(lastPosition, 1, null);
            observable.notifyItemRangeChanged(this.owner.selectedPosition, 1, null);
            // The callback runs only after selectedPosition already holds the new row.
            this.owner.onSelectionChanged.invoke();
        }
    }
}
