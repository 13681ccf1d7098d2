/*
 * Binds a layout and three text views. Because the only constructor sets type to 1 and the field
 * is final, getRoot always takes its LinearLayout branch.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollLinearBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int type;

    public final ViewGroup layout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public ScrollLinearBinding(LinearLayout layout, View view, TextView firstText, TextView secondText,
            TextView thirdText) {
        // The type is fixed here rather than passed in, so type 0 and its ScrollView cast cannot
        // arise through this constructor.
        this.type = 1;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final View getRoot() {
        // Type 0 casts to ScrollView, and any other value casts to LinearLayout.
        switch (type) {
            case 0:
                return (ScrollView) layout;
            default:
                return (LinearLayout) layout;
        }
    }
}
