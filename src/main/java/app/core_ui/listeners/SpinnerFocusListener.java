/*
 * Opens the AppSpinner's drop-down list when the watched view gains focus; losing focus does
 * nothing.
 */
package app.core_ui.listeners;

import android.view.View;

import ru.valvaro.android.core_ui.AppSpinner;

public final class SpinnerFocusListener implements View.OnFocusChangeListener {
    public final AppSpinner spinner;

    public SpinnerFocusListener(AppSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppSpinner spinner = this.spinner;

        if (hasFocus) {
            spinner.dropSpinnerList();
        }

    }

}
