/*
 * Inflates fragment_creating_record and binds its two buttons, its loader and its three text
 * fields by ID, failing with NullPointerException when any of them is absent. inflate does all the
 * lookups; the constructor only stores the views it is given, and getRoot returns the FrameLayout
 * root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.AppTextField;
import ru.valvaro.android.yanao.R;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final Button btnSignUp;
    public final Button btnCancel;
    public final AppLoader loader;
    public final AppTextField textFieldContractAgreement;
    public final AppTextField textFieldRecipient;
    public final AppTextField textFieldSignUpRepresentatives;

    public FormBinding(final FrameLayout root, final Button btnSignUp, final Button btnCancel, 
            final AppLoader loader, final AppTextField textFieldContractAgreement, final AppTextField textFieldRecipient, 
            final AppTextField textFieldSignUpRepresentatives) {
        this.root = root;
        this.btnSignUp = btnSignUp;
        this.btnCancel = btnCancel;
        this.loader = loader;
        this.textFieldContractAgreement = textFieldContractAgreement;
        this.textFieldRecipient = textFieldRecipient;
        this.textFieldSignUpRepresentatives = textFieldSignUpRepresentatives;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static FormBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false and the view is attached by hand afterward, so the call returns
        // the inflated root itself rather than parent, and the FrameLayout cast below holds.
        View rootView = inflater.inflate(R.layout.fragment_creating_record, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The position of each ID fixes the casts below: slots 0 and 1 are Buttons, slot 2 is the
        // AppLoader and slots 3 to 5 are AppTextFields. Reordering the IDs without reordering the
        // casts gives ClassCastException.
        int[] ids = {R.id.btnSignUp, R.id.btnCancel, R.id.loader, R.id.textFieldContractAgreement,
                R.id.textFieldRecipient, R.id.textFieldSignUpRepresentatives};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first missing ID in array order, so if both loader and
            // textFieldRecipient are absent the message names loader.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FormBinding((FrameLayout) rootView, (Button) views[0], (Button) views[1],
                (AppLoader) views[2], (AppTextField) views[3], (AppTextField) views[4], (AppTextField) views[5]);
    }
}
