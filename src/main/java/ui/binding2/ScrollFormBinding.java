/*
 * Holds references to a ScrollView-rooted form with name and phone fields, an action button, a
 * loader, two alarm messages and a nested status section.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import app.binding2.LinearRootBinding;

import ru.valvaro.android.core_ui.AppAlarmMessage;
import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.AppTextField;

import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
    public final Button actionButton;
    public final AppAlarmMessage alarmMessage;
    public final ScrollView contentScroll;
    public final AppAlarmMessage errorMessage;
    public final AppLoader loader;
    public final AppTextField nameField;
    public final AppTextField phoneField;
    public final LinearRootBinding statusSection;
    public final ScrollView scrollRoot;

    /**
     * There are two ScrollView arguments: the first becomes the root returned by getRoot and the
     * second contentScroll. Of the two AppAlarmMessage arguments, the first is alarmMessage and
     * the last errorMessage; the first AppTextField is nameField and the second phoneField.
     */
    public ScrollFormBinding(ScrollView scrollView, Button button, AppTextField appTextField, AppTextField appTextField2,
                             ScrollView scrollView2, LinearRootBinding linearRootBinding, AppLoader appLoader,
                             AppAlarmMessage appAlarmMessage, AppAlarmMessage appAlarmMessage2) {
        this.scrollRoot = scrollView;
        this.actionButton = button;
        this.nameField = appTextField;
        this.phoneField = appTextField2;
        this.contentScroll = scrollView2;
        this.statusSection = linearRootBinding;
        this.loader = appLoader;
        this.alarmMessage = appAlarmMessage;
        this.errorMessage = appAlarmMessage2;
    }

    @Override
    public View getRoot() {
        // Returns scrollRoot, the outer ScrollView, not contentScroll.
        return scrollRoot;
    }
}
