/*
 * Binds a limit layout of three title and value TextView pairs. bind looks up six children by ID
 * under a ConstraintLayout root and throws naming the first missing ID. It keeps the root plus the
 * three value views.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.valvaro.android.yanao.R;

public final class ItemLimitBinding implements androidx.viewbinding.ViewBinding {
    public final TextView limitValue;

    public final TextView residueValue;

    public final TextView takenValue;

    public final ConstraintLayout rootView;

    public ItemLimitBinding(ConstraintLayout rootView, TextView limitValue, TextView residueValue, TextView takenValue) {
        this.rootView = rootView;
        this.limitValue = limitValue;
        this.residueValue = residueValue;
        this.takenValue = takenValue;
    }

    public static ItemLimitBinding bind(android.view.View rootView) {
        int id;
        // A failed lookup breaks out with id holding the ID just tried; for example, a missing
        // text_residue gives a message naming R.id.text_residue.
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException rather than the missing-view message.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.text_limit;
            // The three title views, text_limit, text_residue and text_taken, must exist but are
            // not stored.
            TextView textTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.text_limit_number;
            TextView textValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textValue == null) {
                break missingId;
            }
            id = R.id.text_residue;
            TextView textTitle1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTitle1 == null) {
                break missingId;
            }
            id = R.id.text_residue_number;
            TextView textValue1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textValue1 == null) {
                break missingId;
            }
            id = R.id.text_taken;
            TextView textTitle2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTitle2 == null) {
                break missingId;
            }
            id = R.id.text_taken_number;
            TextView textValue2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textValue2 == null) {
                break missingId;
            }
            // text_limit_number fills limitValue, text_residue_number fills residueValue and
            // text_taken_number fills takenValue.
            return new ItemLimitBinding(constraintLayout, textValue, textValue1, textValue2);
        }
        // getResourceName supplies the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
