package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A list row of one text and four more views (item_contract_list: date range, holder name, fund,
 * number, status), in that order.
 */
public final class ListItemBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView textView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public ListItemBinding(LinearLayout root, TextView textView, View firstView, View secondView,
            View thirdView, View fourthView) {
        this.root = root;
        this.textView = textView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
