package app.drawer;

import android.view.View;
import android.widget.ExpandableListView;

import app.main.navigation.MainNavigationHandler;

import e7.n_2;

import java.util.List;

import n7.l_2;

import o7.k_2;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final DrawerAdapter owner;
    public final l_2 block;

    public ChildClickListener(DrawerAdapter owner, MainNavigationHandler block) {
        this.owner = owner;
        this.block = block;
    }

    /**
     * Looks up the group's item, then its child at childPosition. If the group is missing, its
     * children list is null or the child is missing, block is not called.
     */
    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {


        DrawerAdapter owner = this.owner;
        l_2 block = this.block;
        k_2.f(owner, "this$0");
        k_2.f(block, "$block");
        DrawerItem item = (DrawerItem) n_2.L(groupPosition, owner.items);
        if (item != null) {
            List list = item.children;
            if (list != null) {
                item = (DrawerItem) n_2.L(childPosition, list);
            } else {
                item = null;
            }
        }
        // The result is false either way, so the click is never reported as handled.
        if (item != null) {
            block.m(item);
            return false;
        }
        return false;
    }
}
