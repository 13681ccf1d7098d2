/*
 * Binds a layout with a LinearLayout root and two TextViews. inflate creates the view tree, finds
 * both texts by id, and either returns the binding or throws with the first absent id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.valvaro.android.yanao.R;

/**
* View binding for {@code R.layout.fragment_event_record_select}
*/
public final class EventRecordSelectBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView textAvailableEvent;
    public final TextView textHistoryRecords;

    public EventRecordSelectBinding(final LinearLayout root, final TextView textAvailableEvent,
            final TextView textHistoryRecords) {
        this.root = root;
        this.textAvailableEvent = textAvailableEvent;
        this.textHistoryRecords = textHistoryRecords;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static EventRecordSelectBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params;
        // attachToParent then adds it by hand, which needs a non-null parent.
        View rootView = inflater.inflate(R.layout.fragment_event_record_select, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // missingId tracks the lookup in progress: if textAvailableEvent is found but
        // textHistoryRecords is not, it holds R.id.textHistoryRecords when the exception is built.
        int missingId = R.id.textAvailableEvent;
        final TextView textAvailableEvent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
        if (textAvailableEvent != null) {
            missingId = R.id.textHistoryRecords;
            final TextView textHistoryRecords = androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
            if (textHistoryRecords != null) {
                // The cast assumes that the layout's root is a LinearLayout.
                return new EventRecordSelectBinding((LinearLayout) rootView, textAvailableEvent, textHistoryRecords);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }
}
