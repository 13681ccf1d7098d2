/*
 * Holds the views of a scrolling info screen: a ScrollView root, a Button, a title TextView, a
 * ConstraintLayout container and eight AppInfoView rows. Only the constructor fills it, storing
 * each argument unchecked, and getRoot returns the ScrollView.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;

public final class InfoScrollBinding implements androidx.viewbinding.ViewBinding {
    public final ScrollView root;
    public final Button button;
    public final AppInfoView infoView1;
    public final AppInfoView infoView2;
    public final AppInfoView infoView3;
    public final AppInfoView infoView4;
    public final AppInfoView infoView5;
    public final AppInfoView infoView6;
    public final AppInfoView infoView7;
    public final AppInfoView infoView8;
    public final ConstraintLayout container;
    public final TextView title;

    /**
     * The eight AppInfoView parameters share one type, so only an argument's position decides
     * which field it lands in. Swapping two of them compiles silently. container and title come
     * after all eight info views, not beside button.
     */
    public InfoScrollBinding(final ScrollView root, final Button button, final AppInfoView infoView1, 
            final AppInfoView infoView2, final AppInfoView infoView3, final AppInfoView infoView4, 
            final AppInfoView infoView5, final AppInfoView infoView6, final AppInfoView infoView7, 
            final AppInfoView infoView8, final ConstraintLayout container, final TextView title) {
        this.root = root;
        this.button = button;
        this.infoView1 = infoView1;
        this.infoView2 = infoView2;
        this.infoView3 = infoView3;
        this.infoView4 = infoView4;
        this.infoView5 = infoView5;
        this.infoView6 = infoView6;
        this.infoView7 = infoView7;
        this.infoView8 = infoView8;
        this.container = container;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
