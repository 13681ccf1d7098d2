/*
 * Keeps a root, an icon and a check text for several layouts. The int type picks which stored
 * field getRoot returns and how it is cast.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintCheckBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int type;

    public final View root;

    public final View icon;

    public final View checkText;

    public ConstraintCheckBinding(View root, ImageView icon, View checkText, int type) {
        this.type = type;
        this.root = root;
        this.icon = icon;
        this.checkText = checkText;
    }

    @Override
    public final View getRoot() {
        // Type 0 returns root uncast, type 1 returns the icon field as a LinearLayout, and any
        // other type casts root to ConstraintLayout.
        switch (type) {
            case 0:
                return root;
            case 1:
                return (LinearLayout) icon;
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * Fixes type 1, so the LinearLayout stored in icon is what getRoot returns. The view passed as
     * root is only kept in the root field.
     */
    public ConstraintCheckBinding(LinearLayout icon, View root, CheckedTextView checkText) {
        this.type = 1;
        this.icon = icon;
        this.root = root;
        this.checkText = checkText;
    }
}
