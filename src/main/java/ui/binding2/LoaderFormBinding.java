/*
 * Holds references to a FrameLayout-rooted screen with two buttons, a check box, two AppInfoView
 * items and a loader, and returns the FrameLayout as root.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.custom_view.AppInfoView;

import androidx.viewbinding.ViewBinding;

public final class LoaderFormBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final Button firstButton;
    public final AppInfoView firstInfo;
    public final AppLoader loader;
    public final FrameLayout formRoot;
    public final AppInfoView secondInfo;
    public final Button secondButton;

    /**
     * Order runs frame, first and second buttons, check box, first and second info views, loader;
     * the paired buttons and info views are told apart only by position.
     */
    public LoaderFormBinding(FrameLayout frameLayout, Button button, Button button2,
                             CheckBox checkBox,
                             AppInfoView appInfoView, AppInfoView appInfoView2, AppLoader appLoader) {
        this.formRoot = frameLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.checkBox = checkBox;
        this.firstInfo = appInfoView;
        this.secondInfo = appInfoView2;
        this.loader = appLoader;
    }

    @Override
    public View getRoot() {
        return formRoot;
    }
}
