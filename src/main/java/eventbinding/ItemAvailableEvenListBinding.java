/*
 * Holds typed references to the views of the available-event list item so callers skip repeated id
 * lookups. inflate builds the layout, may add it to the parent, and passes its root to bind. bind
 * finds each required child by id and fails at the first one absent, before anything is
 * constructed.
 */
package eventbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;
import ru.valvaro.android.yanao.R;

/**
* View binding for {@code R.layout.item_available_even_list}
*/
public final class ItemAvailableEvenListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Outermost view of the item, also returned by getRoot; bind requires the inflated root to be
     * a LinearLayout.
     */
    public final LinearLayout root;
    public final TextView textMainNameService;
    /**
     * Each AppInfoView and TextView field is found by the id of the same name; bind never
     * constructs the binding with any of them null.
     */
    public final AppInfoView infoOrganisation;
    public final TextView ratingOrganisation;
    public final AppInfoView infoDateEvent;
    public final AppInfoView infoDirection;
    public final AppInfoView infoCategory;
    public final AppInfoView infoRecipientList;

    /**
     * Stores the views without checking them, so direct callers must pass views that are present.
     */
    public ItemAvailableEvenListBinding(final LinearLayout root, final TextView textMainNameService, final AppInfoView infoOrganisation, final TextView ratingOrganisation, final AppInfoView infoDateEvent, final AppInfoView infoDirection, final AppInfoView infoCategory, final AppInfoView infoRecipientList) {
        this.root = root;
        this.textMainNameService = textMainNameService;
        this.infoOrganisation = infoOrganisation;
        this.ratingOrganisation = ratingOrganisation;
        this.infoDateEvent = infoDateEvent;
        this.infoDirection = infoDirection;
        this.infoCategory = infoCategory;
        this.infoRecipientList = infoRecipientList;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemAvailableEvenListBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attach false and then added by hand, so the call returns the item root
        // rather than the parent; the parent still supplies layout parameters.
        View rootView = inflater.inflate(R.layout.item_available_even_list, parent, false);
        // parent must be non-null here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Looks up seven children in a fixed order; the first missing one stops the bind with a
     * NullPointerException naming its full resource name, for example one ending in
     * id/infoCategory.
     */
    public static ItemAvailableEvenListBinding bind(final View rootView) {
        // Searches only the views below rootView, not rootView itself.
        final TextView textMainNameService = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textMainNameService);
        if (textMainNameService == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textMainNameService));
        }
        final AppInfoView infoOrganisation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.infoOrganisation);
        if (infoOrganisation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infoOrganisation));
        }
        final TextView ratingOrganisation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ratingOrganisation);
        if (ratingOrganisation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ratingOrganisation));
        }
        final AppInfoView infoDateEvent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.infoDateEvent);
        if (infoDateEvent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infoDateEvent));
        }
        final AppInfoView infoDirection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.infoDirection);
        if (infoDirection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infoDirection));
        }
        final AppInfoView infoCategory = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.infoCategory);
        if (infoCategory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infoCategory));
        }
        final AppInfoView infoRecipientList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.infoRecipientList);
        if (infoRecipientList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infoRecipientList));
        }
        // A root of any type other than LinearLayout throws ClassCastException here, after all the
        // lookups have succeeded.
        return new ItemAvailableEvenListBinding((LinearLayout) rootView, textMainNameService, infoOrganisation, ratingOrganisation, infoDateEvent, infoDirection, infoCategory, infoRecipientList);
    }
}
