/*
 * Holds one of three layouts that share title, content, details and footer slots, with type
 * recording which constructor built it. Type 0 is plain views in a LinearLayout, 1 is AppInfoView
 * slots in a LinearLayout, and 2 is a ConstraintLayout with an ImageView footer. getRoot uses type
 * to choose how container is cast, so the type set by the constructor must match the container's
 * class.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;

public final class InfoBinding implements ViewBinding {

    public final View contentView;
    public final TextView titleView;
    public final View detailsView;
    public final View footerView;

    public final ViewGroup container;
    public final int type;

    public InfoBinding(LinearLayout container,
                        View content_view,
                        TextView title_view,
                        TextView details_view,
                        TextView footer_view) {

        this.type = 0;
        this.container = container;
        this.contentView = content_view;
        this.titleView = title_view;
        this.detailsView = details_view;
        this.footerView = footer_view;
    }

    /**
     * Argument order differs from the first constructor: details comes before title here.
     */
    public InfoBinding(LinearLayout container, AppInfoView content_view, AppInfoView details_view, TextView title_view, AppInfoView footer_view) {
        this.type = 1;
        this.container = container;
        this.contentView = content_view;
        this.detailsView = details_view;
        this.titleView = title_view;
        this.footerView = footer_view;
    }

    /**
     * Here the footer is an ImageView and comes before title and details.
     */
    public InfoBinding(ConstraintLayout container, ConstraintLayout content_view, ImageView footer_view, TextView title_view, TextView details_view) {
        this.type = 2;
        this.container = container;
        this.contentView = content_view;
        this.footerView = footer_view;
        this.titleView = title_view;
        this.detailsView = details_view;
    }

    public LinearLayout getLayout() {
        switch (type) {
            case 0:
            default:
                return ((LinearLayout)container);

        }
    }

    @NonNull
    @Override
    public View getRoot() {
        // Types 0 and 1 go through getLayout, which casts to LinearLayout; type 2 and any other
        // value cast to ConstraintLayout.
        switch (type) {
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            case 2:
            default:
                return (ConstraintLayout) container;
        }
    }
}
