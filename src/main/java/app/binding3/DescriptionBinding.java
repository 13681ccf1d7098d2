/*
 * Holds the views of the description layout: a ScrollView root and the single TextView inside it,
 * found by ID during inflation. Callers get an instance from inflate and reach the inflated tree
 * through getRoot or the public fields.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import ru.valvaro.android.yanao.R;

/**
* View binding for {@code R.layout.fragment_record_history_detail_description}
*/
public final class DescriptionBinding implements androidx.viewbinding.ViewBinding {
    public final ScrollView root;
    public final TextView description;

    public DescriptionBinding(final ScrollView root, final TextView description) {
        this.root = root;
        this.description = description;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static DescriptionBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterward means parent still
        // supplies layout parameters even when not attached. If attachToParent is true and parent
        // is null, addView throws NullPointerException.
        View rootView = inflater.inflate(R.layout.fragment_record_history_detail_description, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        final int textDescriptionId = R.id.textDescription;
        final TextView textDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, textDescriptionId);
        if (textDescription != null) {
            return new DescriptionBinding((ScrollView) rootView, textDescription);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(textDescriptionId));
    }
}
