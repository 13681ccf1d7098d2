/*
 * Inflates fragment_record_result and binds its OK button, icon and content text, throwing
 * NullPointerException that names the first missing ID. inflate does the lookups in the nested
 * order btnOk, imageIcon, textContent; the constructor only stores the views.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.valvaro.android.yanao.R;

/**
* View binding for {@code R.layout.fragment_record_result}
*/
public final class ResultBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final Button button;
    public final ImageView imageIcon;
    public final TextView textContent;

    public ResultBinding(final ConstraintLayout root, final Button button, 
            final ImageView imageIcon, final TextView textContent) {
        this.root = root;
        this.button = button;
        this.imageIcon = imageIcon;
        this.textContent = textContent;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ResultBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated unattached and added afterward, so rootView stays the
        // ConstraintLayout that the constructor call casts it to.
        View rootView = inflater.inflate(R.layout.fragment_record_result, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // btnOkId doubles as the ID to report. It keeps btnOk's ID if that lookup fails and is
        // overwritten with imageIconId or textContentId when a later lookup fails. With btnOk and
        // imageIcon present and textContent absent, the message names textContent.
        int btnOkId = R.id.btnOk;
        final Button btnOk = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, btnOkId);
        if (btnOk != null) {
            final int imageIconId = R.id.imageIcon;
            final ImageView imageIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, imageIconId);
            if (imageIcon != null) {
                final int textContentId = R.id.textContent;
                final TextView textContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, textContentId);
                if (textContent != null) {
                    // The field named button receives btnOk.
                    return new ResultBinding((ConstraintLayout) rootView, btnOk, imageIcon, textContent);
                }
                else {
                    btnOkId = textContentId;
                }
            }
            else {
                btnOkId = imageIconId;
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(btnOkId));
    }
}
