/*
 * Presents an ActionMode on top of an ActionBarContextView: title, subtitle, title-optional flag
 * and custom view are forwarded to that view, while the mode owns a MenuBuilder whose events reach
 * the client callback. Item clicks go to onActionItemClicked, invalidate and menu-mode changes go
 * to onPrepareActionMode, and finish goes to onDestroyActionMode at most once.
 */
package actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {
    public final Context context;
    public final ActionBarContextView contextView;
    public final ActionMode.Callback callback;
    /**
     * Set by finish and never cleared, so later finish calls do not notify the callback again.
     */
    public boolean finished;
    public final MenuBuilder menu;
    /**
     * Held weakly so the mode does not keep the custom view alive; null when none was set.
     */
    public WeakReference<View> customView;

    public ActionModeImpl(Context context, ActionBarContextView view, ActionMode.Callback callback) {
        this.context = context;
        this.contextView = view;
        this.callback = callback;
        // Built from the context view's context, the same one getMenuInflater uses.
        MenuBuilder menu = new MenuBuilder(view.getContext());
        // MenuItem.SHOW_AS_ACTION_IF_ROOM
        menu.mDefaultShowAsAction = 1;
        this.menu = menu;
        menu.mCallback = this;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // Kept in the base class and also pushed to the view; isTitleOptional reads the view's
        // flag, not this field.
        super.mTitleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.mTitleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customView = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setSubtitle(int i) {
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        // Lets the client re-prepare the menu first, then opens the overflow only if the context
        // view has a presenter.
        invalidate();
        ActionMenuPresenter presenter = this.contextView.mActionMenuPresenter;
        if (presenter != null) {
            presenter.showOverflowMenu();
        }
    }

    @Override
    public final View getCustomView() {
        // Null both when no custom view was set and when the weakly held view has been collected.
        WeakReference<View> weakReference = this.customView;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }
}
