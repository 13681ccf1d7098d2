/*
 * Holds the views of a list screen: a RecyclerView, two buttons and a loader. Unlike the other
 * screen bindings here, its root is a FrameLayout, and getRoot returns that FrameLayout.
 */
package app.feature.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;

public final class ListScreenBinding implements ViewBinding {
    public final AppLoader loader;
    public final Button primaryButton;
    public final RecyclerView recyclerView;
    public final FrameLayout root;
    public final Button secondaryButton;

    /**
     * Both Button parameters share a type, so primary and secondary are distinguished only by
     * position.
     */
    public ListScreenBinding(FrameLayout frameLayout, Button button, Button button2, RecyclerView recyclerView, AppLoader appLoader) {
        this.root = frameLayout;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.recyclerView = recyclerView;
        this.loader = appLoader;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
