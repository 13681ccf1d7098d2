/*
 * Serves as one click listener for four screens. The int type picks how owner and item are cast
 * and what the click does. Three branches forward the clicked item to a callback held by an
 * adapter. The fourth moves a library-card fragment to a screen chosen from the card's connection
 * state.
 */
package app.contract.detail;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import app.card.ConnectionState;
import app.sysalin.mfc.MfcListAdapter;
import lorvatro.LongevityDeclineAdapter;

import kotlin.Pair;

import model.disconnect.ReasonDisconnect;

import androidx.navigation.fragment.NavHostFragment;

import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts;
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesData;
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainFragment;
import ru.valvaro.android.yanao.R;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action runs.
    public final int type;
    public final Object owner;
    public final Object item;

    /**
     * owner and item must be of the classes that type expects in onClick, or the casts there throw
     * ClassCastException.
     */
    public ClickHandler(Object owner, int type, Object item) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SubContractAdapter adapter = (SubContractAdapter) owner;
                Contracts contract = (Contracts) item;
                // Clicks while the adapter is not active are dropped without calling the listener.
                if (adapter.isActive()) {
                    adapter.getItemClickListener().invoke(contract);
                }
                break;
            }
            case 1: {
                MfcListAdapter adapter = (MfcListAdapter) owner;
                SysaLinOfficesData data = (SysaLinOfficesData) item;
                adapter.getOnItemClick().invoke(data);
                break;
            }
            case 2: {
                LibraryCardMainFragment fragment = (LibraryCardMainFragment) owner;
                ConnectionState cardState = (ConnectionState) item;
                // This runs before any state check, so the buttons are disabled even when the
                // state matches none of the branches below.
                fragment.setButtonsClickable(false);
                // Disconnected and Failed both lead to the accept-to-connect screen, with no
                // arguments.
                if (cardState instanceof ConnectionState.Disconnected ? true : cardState instanceof ConnectionState.Failed) {
                    NavHostFragment.findNavController(fragment)
                            .navigate(R.id.action_libraryCardMainFragment_to_libraryCardAcceptToConnectFragment, null, null);
                } else if (cardState instanceof ConnectionState.Connected) {
                    // For a connected card, the send-request screen gets a bundle whose
                    // ARGS_LIBRARY_CARD key holds RESULT_DISCONNECT_SEND.
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("ARGS_LIBRARY_CARD", "RESULT_DISCONNECT_SEND"));
                    NavHostFragment.findNavController(fragment)
                            .navigate(R.id.action_libraryCardMainFragment_to_libraryCardSendRequestFragment, bundle, null);
                } else if (cardState instanceof ConnectionState.Reconnecting) {
                    // Reconnecting pops the back stack instead of moving forward.
                    NavHostFragment.findNavController(fragment).popBackStack();
                }
                break;
            }
            // Any type other than 0, 1 or 2 lands here, so owner must then be a
            // LongevityDeclineAdapter and item a ReasonDisconnect.
            default: {
                LongevityDeclineAdapter adapter = (LongevityDeclineAdapter) owner;
                ReasonDisconnect reason = (ReasonDisconnect) item;
                int index = LongevityDeclineAdapter.DeclineViewHolder.ITEM_TYPE;
                adapter.getOnItemClick().invoke(reason);
                break;
            }
        }
    }
}
