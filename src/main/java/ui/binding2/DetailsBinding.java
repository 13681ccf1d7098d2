/*
 * Holds ready references to every view of a details screen: three buttons with three AppInfoView
 * items, a ViewPager2 with its dots indicator, a loader, a title, scroll content and two nested
 * section bindings. It only stores what the constructor receives, and getRoot hands back the
 * FrameLayout passed first.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding2.LinearRootBinding;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.custom_view.AppInfoView;

import androidx.viewbinding.ViewBinding;

public final class DetailsBinding implements ViewBinding {
    public final FrameLayout detailsRoot;
    public final Button firstButton;
    public final AppInfoView firstInfo;
    public final ConstraintLayout contentLayout;
    public final DotsIndicator dotsIndicator;
    public final AppLoader loader;
    public final ViewPager2 pager;
    public final NestedScrollView scrollContent;
    public final Button secondButton;
    public final AppInfoView secondInfo;
    public final Button thirdButton;
    public final AppInfoView thirdInfo;
    /**
     * Nested section binding; its own getRoot returns a ConstraintLayout or a LinearLayout
     * depending on which ToggleBinding constructor made it.
     */
    public final ToggleBinding pagerSection;
    public final LinearRootBinding statusSection;
    public final TextView titleView;

    /**
     * Argument order differs from field order: the TextView sits between the first and second
     * AppInfoView, and the ViewPager2 comes last. Swapping same-typed arguments compiles but binds
     * the wrong view.
     */
    public DetailsBinding(FrameLayout frameLayout, Button button, Button button2, Button button3,
                          DotsIndicator dotsIndicator, ToggleBinding toggleBinding,
                          ConstraintLayout constraintLayout, LinearRootBinding linearRootBinding, AppLoader appLoader,
                          NestedScrollView nestedScrollView, AppInfoView appInfoView, TextView textView, AppInfoView appInfoView2,
                          AppInfoView appInfoView3, ViewPager2 viewPager2) {
        this.detailsRoot = frameLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.dotsIndicator = dotsIndicator;
        this.pagerSection = toggleBinding;
        this.contentLayout = constraintLayout;
        this.statusSection = linearRootBinding;
        this.loader = appLoader;
        this.scrollContent = nestedScrollView;
        this.firstInfo = appInfoView;
        this.titleView = textView;
        this.secondInfo = appInfoView2;
        this.thirdInfo = appInfoView3;
        this.pager = viewPager2;
    }

    @Override
    public View getRoot() {
        // The outer FrameLayout, not contentLayout or scrollContent, is the root.
        return detailsRoot;
    }
}
