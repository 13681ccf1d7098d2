/*
 * Handles touches on a view by kind: kind 0 calls a stored callback only when the finger is
 * lifted, while every other kind hides the document fragment's keyboard for touches outside a text
 * field and passes the event on to the view.
 */
package app.core_ui.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.fragmentutil.FragmentExtensionsKt;
import kotlin.jvm.functions.Function2;
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment;

public final class FragmentTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public FragmentTouchListener(final int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final boolean r;
        switch (kind) {
            case 0:
                Function2 block = (Function2) target;

                // Only ACTION_UP (value 1) reaches the callback and is consumed; other events
                // return false so the view's own handling continues.
                if (event.getAction() == 1) {
                    block.invoke(v, event);
                    r = true;
                } else {
                    r = false;
                }

                break;
            case 1:
            default:
                CardNewUserDocumentFragment fragment = (CardNewUserDocumentFragment) target;
                if (!(v instanceof EditText)) {
                    FragmentExtensionsKt.hideKeyboard(fragment);
                }

                // On release the view's performClick runs; other events go to its own
                // onTouchEvent, whose result is returned.
                r = event.getAction() == 1 ? v.performClick() : v.onTouchEvent(event);
                break;
        }
        return r;
    }

}
