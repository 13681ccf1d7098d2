package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;

/**
 * Binding of a list row with a title and four info views (item_goods_list): firstView holds the
 * current amount, secondView the current quantity, thirdView the maximum amount and fourthView
 * the maximum quantity.
 */
public final class ListItemBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView textView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public ListItemBinding(LinearLayout root,
                           AppInfoView first_view,
                           AppInfoView second_view,
                           TextView text_view,
                           AppInfoView third_view,
                           AppInfoView fourth_view) {
        this.root = root;
        this.firstView = first_view;
        this.secondView = second_view;
        this.textView = text_view;
        this.thirdView = third_view;
        this.fourthView = fourth_view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
