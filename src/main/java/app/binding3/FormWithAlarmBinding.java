/*
 * Holds the views of a confirm/cancel form: a FrameLayout root, two Buttons, an AppLoader, an
 * AppAlarmMessage and three AppTextField inputs. The constructor stores each argument as given,
 * with no lookup or check, so the caller must supply views already found in one tree. getRoot
 * hands back the root.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import ru.valvaro.android.core_ui.AppAlarmMessage;
import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.AppTextField;

public final class FormWithAlarmBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final Button confirmButton;
    public final Button cancelButton;
    public final AppLoader loader;
    public final AppAlarmMessage alarmMessage;
    public final AppTextField firstField;
    public final AppTextField secondField;
    public final AppTextField thirdField;

    /**
     * The three text fields share one type, so passing them in another order compiles but binds
     * the wrong field.
     */
    public FormWithAlarmBinding(final FrameLayout root, final Button confirmButton, 
            final Button cancelButton, final AppLoader loader, final AppAlarmMessage alarmMessage, 
            final AppTextField firstField, final AppTextField secondField, 
            final AppTextField thirdField) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.loader = loader;
        this.alarmMessage = alarmMessage;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
