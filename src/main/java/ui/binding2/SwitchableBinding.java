/*
 * One binding class serves three layouts: each constructor stores a different set of widgets in
 * the same View-typed fields and records its variant, and Java overload resolution picks the
 * constructor from the argument types. getRoot returns the ConstraintLayout in every case.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchableBinding implements ViewBinding {
    // Tells which of the three layouts this binding was created for.
    public final int variant;
    /**
     * Apart from label and rootLayout, the fields are typed View because their widget differs per
     * variant; for example recyclerView holds a RecyclerView in variant 2, a Guideline in 0 and a
     * plain View in 1, so callers must cast by variant.
     */
    public final View actionButton;
    public final TextView label;
    public final View recyclerView;
    public final ConstraintLayout rootLayout;
    public final View subtitle;
    public final View secondaryView;

    /**
     * Variant 2: the three TextViews go to label, secondaryView and subtitle in that order.
     */
    public SwitchableBinding(ConstraintLayout constraintLayout, Button button, RecyclerView recyclerView, TextView textView,
                             TextView textView2, TextView textView3) {
        this.variant = 2;
        this.rootLayout = constraintLayout;
        this.actionButton = button;
        this.recyclerView = recyclerView;
        this.label = textView;
        this.secondaryView = textView2;
        this.subtitle = textView3;
    }

    @Override
    public View getRoot() {
        // The switch has only a default branch, so every variant returns rootLayout.
        int type = this.variant;
        ConstraintLayout view = this.rootLayout;
        switch (type) {
            default:
                return view;
        }
    }

    /**
     * Variant 0: actionButton is a MaterialCardView and subtitle an ImageView.
     */
    public SwitchableBinding(ConstraintLayout constraintLayout, MaterialCardView materialCardView, Guideline guideline,
                             ImageView imageView,
                             TextView textView, TextView textView2) {
        this.variant = 0;
        this.rootLayout = constraintLayout;
        this.actionButton = materialCardView;
        this.recyclerView = guideline;
        this.subtitle = imageView;
        this.label = textView;
        this.secondaryView = textView2;
    }

    /**
     * Variant 1: subtitle holds the ViewPager2 and secondaryView the TabLayout.
     */
    public SwitchableBinding(ConstraintLayout constraintLayout, Button button, View view, ViewPager2 viewPager2,
                             TabLayout tabLayout,
                             TextView textView) {
        this.variant = 1;
        this.rootLayout = constraintLayout;
        this.actionButton = button;
        this.recyclerView = view;
        this.subtitle = viewPager2;
        this.secondaryView = tabLayout;
        this.label = textView;
    }
}
