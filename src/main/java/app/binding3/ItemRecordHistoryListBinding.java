/*
 * Binds a list item layout made of a LinearLayout root, two TextViews and three AppInfoViews.
 * inflate builds the tree and hands it to bind, which looks up each view by id in a fixed order
 * and fails on the first absent one. A binding therefore exists only when all five views are
 * present.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;
import ru.valvaro.android.yanao.R;

/**
* View binding for {@code R.layout.item_record_history_list}
*/
public final class ItemRecordHistoryListBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView textNameService;
    public final TextView textIsCreateRecord;
    /**
     * The three info fields are AppInfoView, a custom view type, not plain TextViews.
     */
    public final AppInfoView infoOrganisation;
    public final AppInfoView infoRecipient;
    public final AppInfoView infoDateEvent;

    public ItemRecordHistoryListBinding(final LinearLayout root, final TextView textNameService, final TextView textIsCreateRecord, final AppInfoView infoOrganisation, final AppInfoView infoRecipient, final AppInfoView infoDateEvent) {
        this.root = root;
        this.textNameService = textNameService;
        this.textIsCreateRecord = textIsCreateRecord;
        this.infoOrganisation = infoOrganisation;
        this.infoRecipient = infoRecipient;
        this.infoDateEvent = infoDateEvent;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemRecordHistoryListBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflated against parent for its layout params but not attached; attaching happens next,
        // only when asked, and needs a non-null parent.
        View rootView = inflater.inflate(R.layout.item_record_history_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind does all the lookups, so inflate and bind share one set of checks.
        return bind(rootView);
    }

    /**
     * Accepts any view tree, not only one built by inflate; rootView must be a LinearLayout or the
     * final cast fails.
     */
    public static ItemRecordHistoryListBinding bind(final View rootView) {
        // Lookups run in the order the constructor takes them; if both textNameService and
        // textIsCreateRecord are absent, the exception names only textNameService.
        final TextView textNameService = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textNameService);
        if (textNameService == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textNameService));
        }
        final TextView textIsCreateRecord = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textIsCreateRecord);
        if (textIsCreateRecord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textIsCreateRecord));
        }
        // findChildViewById is generic, so assigning its result to AppInfoView casts it. A view of
        // another type under this id fails with ClassCastException, not NullPointerException.
        final AppInfoView infoOrganisation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.infoOrganisation);
        if (infoOrganisation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infoOrganisation));
        }
        final AppInfoView infoRecipient = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.infoRecipient);
        if (infoRecipient == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infoRecipient));
        }
        final AppInfoView infoDateEvent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.infoDateEvent);
        if (infoDateEvent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infoDateEvent));
        }
        // Reached only when all five views are non-null.
        return new ItemRecordHistoryListBinding((LinearLayout) rootView, textNameService, textIsCreateRecord, infoOrganisation, infoRecipient, infoDateEvent);
    }
}
