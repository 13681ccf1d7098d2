/*
 * Holds the views of a form layout: a LinearLayout root, one Button, two AppTextField inputs, five
 * ConstraintLayout containers and five TextView labels. The constructor stores each argument as
 * given, with no lookup and no null check, so whoever builds it must pass views already found in
 * the same tree. getRoot returns the root.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.valvaro.android.core_ui.AppTextField;

public final class DetailsFormBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final Button button;
    public final AppTextField firstField;
    public final AppTextField secondField;
    public final ConstraintLayout container1;
    public final ConstraintLayout container2;
    public final ConstraintLayout container3;
    public final ConstraintLayout container4;
    public final ConstraintLayout container5;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;

    /**
     * Arguments follow field order. The five containers share one type, as do the five labels, so
     * swapping two of them compiles but binds the wrong view.
     */
    public DetailsFormBinding(final LinearLayout root, final Button button, 
            final AppTextField firstField, final AppTextField secondField, 
            final ConstraintLayout container1, final ConstraintLayout container2, 
            final ConstraintLayout container3, final ConstraintLayout container4, 
            final ConstraintLayout container5, final TextView label1, final TextView label2, 
            final TextView label3, final TextView label4, final TextView label5) {
        this.root = root;
        this.button = button;
        this.firstField = firstField;
        this.secondField = secondField;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.container5 = container5;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
