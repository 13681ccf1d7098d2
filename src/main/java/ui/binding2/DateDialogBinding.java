/*
 * Holds the root view and the two number pickers of the date dialog layout; bind looks the pickers
 * up by id and fails at once if either is missing.
 */
package ui.binding2;

import android.view.View;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.valvaro.android.yanao.R;

/**
 * The month/year picker of the card validity dialog (layout fragment_dialog_date_picker).
 */
public final class DateDialogBinding implements ViewBinding {
    public final View root;
    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;

    /**
     * Keeps the views as given, without checks; bind is the path that ensures both pickers are
     * non-null.
     */
    public DateDialogBinding(View root, NumberPicker monthPicker, NumberPicker yearPicker) {
        this.root = root;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Throws NullPointerException naming the first picker the view lacks.
     */
    public static DateDialogBinding bind(View root) {
        // Month is checked before year, so when both are absent the message names pickerMonth.
        NumberPicker month = ViewBindings.findChildViewById(root, R.id.pickerMonth);
        if (month == null) throw new NullPointerException("Missing required view with ID: pickerMonth");
        NumberPicker year = ViewBindings.findChildViewById(root, R.id.pickerYear);
        if (year == null) throw new NullPointerException("Missing required view with ID: pickerYear");
        return new DateDialogBinding(root, month, year);
    }
}
