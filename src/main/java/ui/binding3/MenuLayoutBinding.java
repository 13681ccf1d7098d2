/*
 * Holds the views of a menu layout, a LinearLayout root and two icon-text views, and returns the
 * root from getRoot to satisfy the view-binding contract.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView;

import androidx.viewbinding.ViewBinding;

public final class MenuLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppMenuIconTextView firstIcon;

    public final AppMenuIconTextView secondIcon;

    public MenuLayoutBinding(LinearLayout rootView, AppMenuIconTextView firstIcon,
                             AppMenuIconTextView secondIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
