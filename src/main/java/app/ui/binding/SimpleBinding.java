/*
 * Holds a LinearLayout root and its title text. type is stored as given, but getRoot returns
 * layout for every value of it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleBinding implements ViewBinding {

    public final TextView titleView;

    public final LinearLayout layout;
    public final int type;

    /**
     * Any int is accepted for type, and none changes what getRoot returns.
     */
    public SimpleBinding(LinearLayout layout_root,
                          TextView title_view, int type) {
        this.type = type;

        this.layout = layout_root;
        this.titleView = title_view;
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (type) {
            case 0:
            default:
                return layout;
        }
    }
}
