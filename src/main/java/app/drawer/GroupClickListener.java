package app.drawer;

import android.view.View;
import android.widget.ExpandableListView;

import app.main.navigation.MainNavigationHandler;

import e7.n_2;

import n7.l_2;

import o7.k_2;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final DrawerAdapter owner;
    public final l_2 block;

    public GroupClickListener(DrawerAdapter owner, MainNavigationHandler block) {

        this.owner = owner;
        this.block = block;
    }

    /**
     * Hands the clicked group's item to block. A position with no item is ignored.
     */
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {


        DrawerAdapter owner = this.owner;
        l_2 block = this.block;
        k_2.f(owner, "this$0");
        k_2.f(block, "$block");
        DrawerItem item = (DrawerItem) n_2.L(position, owner.items);
        if (item != null) {
            block.m(item);
        }
        // Returning false leaves the click unconsumed, so the list still expands or collapses the
        // group.
        return false;
    }
}
