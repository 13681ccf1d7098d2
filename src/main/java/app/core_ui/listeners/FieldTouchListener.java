/*
 * Handles touches on card-form screens by kind: kind 0 forwards every event to a stored callback
 * and consumes it, while the other kinds hide the keyboard of the given fragment when the touched
 * view is not a text field and then let the view handle the event. On a release (MotionEvent
 * action 1, ACTION_UP) the view gets performClick, which also triggers accessibility click
 * handling; any other event goes to the view's own onTouchEvent, and its return value becomes the
 * result.
 */
package app.core_ui.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.fragmentutil.FragmentExtensionsKt;
import kotlin.jvm.functions.Function2;
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment;
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardNewCardParamsFragment;
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardNewUserBasicInfoFragment;

public final class FieldTouchListener  implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public FieldTouchListener(final int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final boolean r;
        switch (kind) {
            case 0:
                Function2 block = (Function2) target;

                block.invoke(v, event);
                // Returning true for every event means the view's own touch handling never runs
                // under kind 0.
                r = true;
                break;

            case 1:
                CardNewUserContactIntoFragment fragment = (CardNewUserContactIntoFragment) target;
                // Touching a text field keeps the keyboard open; touching anything else closes it.
                if (!(v instanceof EditText)) {
                    FragmentExtensionsKt.hideKeyboard(fragment);
                }

                r = event.getAction() == 1 ? v.performClick() : v.onTouchEvent(event);
                break;
            case 2:
                CardNewCardParamsFragment fragment2 = (CardNewCardParamsFragment) target;
                if (!(v instanceof EditText)) {
                    FragmentExtensionsKt.hideKeyboard(fragment2);
                }

                r = event.getAction() == 1 ? v.performClick() : v.onTouchEvent(event);
                break;
            // Kind 3 and any unknown kind fall through to the basic-info fragment, so an unlisted
            // kind needs a target of that type.
            case 3:
            default:
                CardNewUserBasicInfoFragment fragment3 = (CardNewUserBasicInfoFragment) target;
                if (!(v instanceof EditText)) {
                    FragmentExtensionsKt.hideKeyboard(fragment3);
                }

                r = event.getAction() == 1 ? v.performClick() : v.onTouchEvent(event);
                break;
        }
        return r;
    }
}
