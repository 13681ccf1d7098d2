/*
 * Resolves a tapped child row of the drawer's expandable list to its DrawerItem and hands it to
 * the navigation callback. The group position indexes the adapter's items and the child position
 * indexes that item's children. A missing group, a null children list or an out-of-range index
 * leads to no callback.
 */
package app.drawer;

import android.view.View;
import android.widget.ExpandableListView;

import app.main.navigation.MainNavigationHandler;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final DrawerAdapter owner;
    public final Function1 block;

    public ChildClickListener(DrawerAdapter owner, MainNavigationHandler block) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {


        DrawerAdapter owner = this.owner;
        Function1 block = this.block;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(block, "$block");
        // getOrNull returns null for an out-of-range index, so a stale position such as group 5 in
        // a 3-item list skips the callback instead of throwing.
        DrawerItem item = (DrawerItem) CollectionsKt.getOrNull(owner.getItems(), groupPosition);
        if (item != null) {
            List list = item.getChildren();
            if (list != null) {
                item = (DrawerItem) CollectionsKt.getOrNull(list, childPosition);
            } else {
                item = null;
            }
        }
        if (item != null) {
            block.invoke(item);
            // The click is reported as unhandled whether or not an item was found.
            return false;
        }
        return false;
    }
}
