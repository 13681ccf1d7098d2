/*
 * Serves two layouts with one class: each constructor records layoutVariant, 0 or 1, and fills the
 * same fields with different view types. This is why primary and secondary are Object and third to
 * seventh are View. Both layouts share the LinearLayout root and the caption TextView.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;

public final class InfoBinding implements androidx.viewbinding.ViewBinding {
    public final TextView caption;

    public final LinearLayout rootLayout;

    /**
     * Variant 0 stores an ItemLimitBinding and a CostBinding here, variant 1 an ImageView and an
     * AppInfoView; check layoutVariant before casting.
     */
    public final Object primary;
    public final Object secondary;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final View sixth;
    public final View seventh;

    public final int layoutVariant;

    /**
     * Variant 0 takes caption fourth, after the two nested bindings.
     */
    public InfoBinding(
            LinearLayout rootLayout,
            ItemLimitBinding primary,
            CostBinding secondary,
            TextView caption,
            TextView third,
            TextView fourth,
            TextView fifth,
            TextView sixth,
            TextView seventh
    ) {
        this.layoutVariant = 0;
        this.rootLayout = rootLayout;
        this.primary = primary;
        this.secondary = secondary;
        this.caption = caption;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Variant 1 takes caption last; the parameter types, not their count, select the constructor.
     */
    public InfoBinding(
            LinearLayout rootLayout,
            ImageView primary,
            AppInfoView secondary,
            AppInfoView third,
            AppInfoView fourth,
            AppInfoView fifth,
            AppInfoView sixth,
            AppInfoView seventh,
            TextView caption
    ) {
        this.layoutVariant = 1;
        this.rootLayout = rootLayout;
        this.primary = primary;
        this.secondary = secondary;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.caption = caption;
    }

    @Override
    public final View getRoot() {
        // Both layout variants are rooted in the same LinearLayout.
        switch (layoutVariant) {
            default:
                return rootLayout;
        }
    }
}
