/*
 * Holds references to the views of one layout, including a nested LinearRootBinding, as public
 * final fields that the constructor sets once; getRoot hands the top LinearLayout to ViewBinding
 * callers.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding2.LinearRootBinding;

import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;

public final class LoaderLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final View view;
    public final LinearRootBinding linearRootBinding;
    public final ConstraintLayout constraintLayout;
    public final AppLoader appLoader;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;

    /**
     * Arguments are stored as given, in the same order as the fields, with no null checks; the
     * first argument becomes the root.
     */
    public LoaderLayoutBinding(LinearLayout linearLayout, View view, LinearRootBinding linearRootBinding, ConstraintLayout constraintLayout, AppLoader appLoader, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        this.root = linearLayout;
        this.view = view;
        this.linearRootBinding = linearRootBinding;
        this.constraintLayout = constraintLayout;
        this.appLoader = appLoader;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout passed first to the constructor, typed as a plain View.
        return this.root;
    }
}
