/*
 * Holds references to the views of an alarm dialog layout, including a nested LinearRootBinding,
 * as public final fields set once by the constructor; getRoot hands the top ConstraintLayout to
 * ViewBinding callers.
 */
package screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.binding2.LinearRootBinding;

import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppAlarmMessage;
import ru.valvaro.android.core_ui.AppLoader;

public final class AlarmDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppAlarmMessage alarmMessage;
    public final LinearRootBinding linearRootBinding;
    public final AppLoader appLoader;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final Group group;
    public final Group group2;
    public final ImageView imageView;

    /**
     * Views are matched purely by position and nothing is null-checked: alarmMessage, the first
     * field, is the last parameter, and the five TextViews and two Groups share types, so swapping
     * two of them still compiles but wires the wrong views.
     */
    public AlarmDialogBinding(ConstraintLayout constraintLayout, Group group, Group group2, ImageView imageView, LinearRootBinding linearRootBinding, AppLoader appLoader, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, AppAlarmMessage appAlarmMessage) {
        this.root = constraintLayout;
        this.group = group;
        this.group2 = group2;
        this.imageView = imageView;
        this.linearRootBinding = linearRootBinding;
        this.appLoader = appLoader;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.alarmMessage = appAlarmMessage;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor.
        return this.root;
    }
}
