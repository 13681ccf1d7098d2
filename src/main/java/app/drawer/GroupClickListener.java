/*
 * Resolves a tapped group row of the drawer's expandable list to the adapter item at that position
 * and passes it to the navigation callback.
 */
package app.drawer;

import android.view.View;
import android.widget.ExpandableListView;

import app.main.navigation.MainNavigationHandler;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final DrawerAdapter owner;
    public final Function1 block;

    public GroupClickListener(DrawerAdapter owner, MainNavigationHandler block) {

        this.owner = owner;
        this.block = block;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {


        DrawerAdapter owner = this.owner;
        Function1 block = this.block;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(block, "$block");
        // An index past the end of the items list gives null, so nothing is invoked.
        DrawerItem item = (DrawerItem) CollectionsKt.getOrNull(owner.getItems(), position);
        if (item != null) {
            block.invoke(item);
        }
        // Returning false leaves the click unconsumed, so ExpandableListView still applies its
        // default expand or collapse to the group.
        return false;
    }
}
