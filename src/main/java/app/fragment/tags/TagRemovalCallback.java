package app.fragment.tags;

import androidx.fragment.app.f0_2;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.p_2;

import java.util.LinkedHashSet;

public final class TagRemovalCallback implements k0_2 {
    public final DialogNavigator navigator;

    public TagRemovalCallback(DialogNavigator dialogNavigator) {
        this.navigator = dialogNavigator;
    }

    // When an attached fragment's tag was still pending, drop it and hand the navigator's observer to the fragment.
    @Override
    public final void z(f0_2 fragmentManager, p_2 fragment) {
        DialogNavigator navigator = this.navigator;
        LinkedHashSet set = navigator.pendingTags;

        String str = fragment.C;

        // remove succeeds only once per pending entry, so the observer is added at most once for
        // each pending tag.
        if (set.remove(str)) {
            fragment.S.a(navigator.observer);
        }
    }
}
