/*
 * Inflates the drawer item layout and binds its three children, or fails naming the first one that
 * is absent. The int type chooses how getRoot casts the shared root field. The other accessors
 * reinterpret the same slots for layouts whose children are of other classes.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import ru.valvaro.android.yanao.R;

import androidx.viewbinding.ViewBindings;

public final class DrawerItemBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int type;
    public final ViewGroup root;
    public final View iconExpand;
    public final View iconMain;
    public final TextView textName;

    public DrawerItemBinding(ViewGroup root, View iconExpand, View iconMain, TextView textName, int type) {
        this.type = type;
        this.root = root;
        this.iconExpand = iconExpand;
        this.iconMain = iconMain;
        this.textName = textName;
    }

    public static DrawerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false returns the inflated layout's own root rather than the parent, so the
        // lookups below search inside the new item.
        View root = inflater.inflate(R.layout.item_drawer, parent, false);
        int id;
        // id is set before each lookup, so a null result breaks out of the block with id naming
        // the view that was not found.
        missingId: {
            id = R.id.icon_expand;
            final ImageView iconExpand = (ImageView) ViewBindings.findChildViewById(root, R.id.icon_expand);
            if (iconExpand == null) {
                break missingId;
            }

            id = R.id.icon_main;
            final ImageView iconMain = (ImageView) ViewBindings.findChildViewById(root, R.id.icon_main);
            if (iconMain == null) {
                break missingId;
            }

            id = R.id.text_name;
            final TextView textName = (TextView) ViewBindings.findChildViewById(root, R.id.text_name);
            if (textName == null) {
                break missingId;
            }

            // Type 4 sends getRoot through its default branch to getRootLayout, which casts the
            // root to LinearLayout.
            return new DrawerItemBinding((LinearLayout) root, iconExpand, iconMain, textName, 4);
        }
        // This is reached only through a break. getResourceName turns the failing id into its
        // resource name for the message, and the throw stops a binding with null fields from being
        // returned.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The AppSpinner's (type 0) text field, held in the fourth slot.
     */
    public final MaterialAutoCompleteTextView getSpinner() {
        return (MaterialAutoCompleteTextView) textName;
    }

    /**
     * The AppSpinner's (type 0) input layout, held in the third slot.
     */
    public final TextInputLayout getInputLayout() {
        return (TextInputLayout) iconMain;
    }

    /**
     * Every branch casts the root to LinearLayout, so the type does not change the result here.
     */
    public final LinearLayout getRootLayout() {
        switch (type) {
            case 0:
                return (LinearLayout) root;
            case 1:
                return (LinearLayout) root;
            case 3:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    @Override
    public final View getRoot() {
        // Only type 2 treats the root as a ConstraintLayout. All other types, including the 4 set
        // by inflate, return getRootLayout.
        switch (type) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
}
