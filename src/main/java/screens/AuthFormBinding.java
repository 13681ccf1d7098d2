/*
 * Holds references to a form's ConstraintLayout root, two buttons and two AppTextFields as final
 * fields set by the constructor; getRoot returns the root.
 */
package screens;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.valvaro.android.core_ui.AppTextField;

import androidx.viewbinding.ViewBinding;

public final class AuthFormBinding implements ViewBinding {
    public final Button button2;
    public final AppTextField textField;
    public final AppTextField textField2;
    public final Button button;
    public final ConstraintLayout root;

    /**
     * button comes before button2 here even though the fields are declared the other way round;
     * same-typed arguments swapped by mistake still compile.
     */
    public AuthFormBinding(ConstraintLayout constraintLayout, Button button, Button button2, AppTextField appTextField, AppTextField appTextField2) {
        this.root = constraintLayout;
        this.button = button;
        this.button2 = button2;
        this.textField = appTextField;
        this.textField2 = appTextField2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
