/*
 * Forwards the text of a picked list item to a SelectItemHandler; the constructor stores that
 * handler as a Function1.
 */
package app.core_ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.SelectItemHandler;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final Function1 block;

    public SpinnerItemClickListener(SelectItemHandler block) {
        this.block = block;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Function1 block = this.block;
        Object item = parent.getItemAtPosition(position);
        // Only String items are forwarded; an item of any other type, or null, is ignored without
        // calling the handler.
        String s = item instanceof String ? (String)item : null;

       if (s != null) {
            block.invoke(s);
        }

    }
}
