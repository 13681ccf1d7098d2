/*
 * Binds a cost layout: bind finds seven child views by ID under a ConstraintLayout root and throws
 * a NullPointerException naming the first one missing. It keeps only three TextViews plus the
 * root, and getRoot returns that root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ru.valvaro.android.yanao.R;

public final class CostBinding implements androidx.viewbinding.ViewBinding {
    public final TextView costValue;

    public final TextView discountDescription;

    public final TextView discountValue;

    public final ConstraintLayout rootView;

    public CostBinding(ConstraintLayout rootView, TextView costValue, TextView discountDescription, TextView discountValue) {
        this.rootView = rootView;
        this.costValue = costValue;
        this.discountDescription = discountDescription;
        this.discountValue = discountValue;
    }

    /**
     * The root must be a ConstraintLayout, or the cast at construction throws ClassCastException
     * after all lookups have succeeded.
     */
    public static CostBinding bind(android.view.View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID just
        // tried; for example, if guideline is found but textCost is not, the message names
        // R.id.textCost.
        missingId: {
            id = R.id.guideline;
            // The guideline and both title views are checked for presence but are not kept in the
            // binding.
            Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.textCost;
            TextView textCost = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textCost == null) {
                break missingId;
            }
            id = R.id.textCostTitle;
            TextView textCostTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textCostTitle == null) {
                break missingId;
            }
            id = R.id.textDiscountDescription;
            TextView textDiscountDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textDiscountDescription == null) {
                break missingId;
            }
            id = R.id.textDiscountDescriptionTitle;
            TextView textDiscountDescriptionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textDiscountDescriptionTitle == null) {
                break missingId;
            }
            id = R.id.textDiscountValue;
            TextView textDiscountValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textDiscountValue == null) {
                break missingId;
            }
            id = R.id.textDiscountValueTitle;
            TextView textDiscountValueTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textDiscountValueTitle == null) {
                break missingId;
            }
            // textCost becomes costValue, textDiscountDescription becomes discountDescription and
            // textDiscountValue becomes discountValue.
            return new CostBinding((ConstraintLayout) rootView, textCost, textDiscountDescription, textDiscountValue);
        }
        // getResourceName returns the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
