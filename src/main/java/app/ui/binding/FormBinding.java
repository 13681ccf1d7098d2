/*
 * Holds references to the views of a form whose root is a LinearLayout: a title, name and phone
 * text fields, a submit button and an inner ConstraintLayout. The constructor only stores what it
 * is given, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppTextField;

public final class FormBinding implements ViewBinding {

    public final Button submitButton;
    public final AppTextField nameField;
    public final AppTextField phoneField;
    public final ConstraintLayout contentLayout;
    public final TextView titleView;

    public final LinearLayout root;

    /**
     * Arguments are stored in the order passed, and none is checked for null.
     */
    public FormBinding(LinearLayout root, Button submit_button,
                        AppTextField name_field, AppTextField phone_field,
                        ConstraintLayout content_layout, TextView title_view) {

        this.root = root;
        this.submitButton = submit_button;
        this.nameField = name_field;
        this.phoneField = phone_field;
        this.contentLayout = content_layout;
        this.titleView = title_view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }


}
