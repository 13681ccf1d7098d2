/*
 * Holds a details layout's ConstraintLayout root, three nested bindings and five TextViews, all
 * supplied by the caller; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.LinearRootBinding;

public final class DetailsBinding implements androidx.viewbinding.ViewBinding {
    public final TextView costText;

    public final TextView dateText;

    public final TextView discountText;

    public final LinearRootBinding includeProgress;

    /**
     * Named includeGroup but typed ItemLimitBinding, while includeTitle below is a CostBinding.
     */
    public final ItemLimitBinding includeGroup;

    public final CostBinding includeTitle;

    public final TextView subtitleText;

    public final ConstraintLayout rootView;

    public final TextView titleText;

    /**
     * Parameters run nested bindings first, then the title, subtitle, cost, discount and date
     * texts; the five TextView parameters share a type, so a swapped argument still compiles.
     */
    public DetailsBinding(ConstraintLayout rootView, ItemLimitBinding includeGroup, CostBinding includeTitle, LinearRootBinding includeProgress, TextView titleText, TextView subtitleText, TextView costText, TextView discountText, TextView dateText) {
        this.rootView = rootView;
        this.includeGroup = includeGroup;
        this.includeTitle = includeTitle;
        this.includeProgress = includeProgress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.costText = costText;
        this.discountText = discountText;
        this.dateText = dateText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
