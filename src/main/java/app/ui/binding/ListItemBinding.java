package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;

/**
 * A list row of one text and four more views. item_contract_list: date range, holder name, fund,
 * number, status, in that order. item_goods_list: firstView holds the current amount, secondView
 * the current quantity, thirdView the maximum amount and fourthView the maximum quantity.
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

    public ListItemBinding(LinearLayout root, AppInfoView first_view, AppInfoView second_view,
            TextView text_view, AppInfoView third_view, AppInfoView fourth_view) {
        this(root, text_view, first_view, second_view, third_view, fourth_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
