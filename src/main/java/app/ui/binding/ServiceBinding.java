/*
 * Holds one of two layouts behind a shared set of field names, with type telling which constructor
 * ran. Type 0 is a LinearLayout with an icon, AppInfoView rows and two texts; type 1 is a
 * ConstraintLayout of images and a title. Most fields are typed as View so both layouts fit, and
 * getRoot casts container according to type.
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

public final class ServiceBinding implements ViewBinding {

    public final ImageView iconView;
    public final View firstView;
    public final View secondView;
    public final TextView titleView;
    public final View thirdView;
    public final View fourthView;

    public final ViewGroup container;
    public final int type;

    public ServiceBinding(LinearLayout container,
                           ImageView icon_view,
                           AppInfoView first_view,
                           AppInfoView second_view,
                           TextView title_view,
                           AppInfoView third_view,
                           TextView fourth_view) {

        this.type = 0;
        this.container = container;
        this.iconView = icon_view;
        this.firstView = first_view;
        this.secondView = second_view;
        this.titleView = title_view;
        this.thirdView = third_view;
        this.fourthView = fourth_view;
    }

    /**
     * In this layout the fields do not match the argument names: chevron_directions goes to
     * iconView, icon_view to firstView, and the three fireworks images to secondView, thirdView
     * and fourthView.
     */
    public ServiceBinding(ConstraintLayout container, ImageView chevron_directions,
                           ImageView icon_view, ImageView fireworks_right,
                           ImageView fireworks_left, ImageView fireworks_wrong,
                           TextView title_view) {

        this.type = 1;
        this.container = container;
        this.iconView = chevron_directions;
        this.firstView = icon_view;
        this.secondView = fireworks_right;
        this.thirdView = fireworks_left;
        this.fourthView = fireworks_wrong;
        this.titleView = title_view;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Type 0 casts to LinearLayout; 1 and any other value cast to ConstraintLayout.
        switch (type) {
            case 0:
                return (LinearLayout) container;
            case 1:
            default:
                return (ConstraintLayout) container;
        }
    }
}
