package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the library card's accept-terms screen (fragment_library_card_accept_to_connect): the
 * two buttons, the terms checkbox and its text. All fields are set once in the constructor.
 */
public final class AcceptToConnectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConnect;

    @NonNull
    public final CheckBox checkBoxDataProcessing;

    @NonNull
    public final TextView textDataProcessing;

    public AcceptToConnectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnConnect, @NonNull CheckBox checkBoxDataProcessing,
            @NonNull TextView textDataProcessing) {
        this.root = rootView;
        this.btnCancel = btnCancel;
        this.btnConnect = btnConnect;
        this.checkBoxDataProcessing = checkBoxDataProcessing;
        this.textDataProcessing = textDataProcessing;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
