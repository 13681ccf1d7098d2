/*
 * Serves three different targets from one LifecycleEventObserver class, with the type given at
 * construction choosing the target. Type 0 pushes the event's a() value into an l_2 target and its
 * entries. Type 1 checks a DialogFragment source against the entry list of an h1.b_2 target on
 * create and stop. Any other type sets a flag on an androidx.savedstate.a_2 target on start and
 * clears it on stop. The target is cast on each event, so a target that does not match its type
 * fails with ClassCastException.
 */
package lifecycle;

import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import lifecycle.i_2;
import lifecycle.l_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class LifecycleEventHandler implements LifecycleEventObserver {
    public final int type;
    public final Object target;

    /**
     * type must agree with the target's class as the switch expects; nothing checks this here.
     */
    public LifecycleEventHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // type selects which observer body runs for the held target.
        switch (this.type) {
            case 0:
                l_2 controller = (l_2) this.target;
                // The same event.a() value goes to q and, only when c_5 is set, to each g_4
                // entry's h just before that entry's b() runs.
                controller.q = event.a();
                if (controller.c_5 != null) {
                    for (i_2 entry : controller.g_4) {
                        entry.h = event.a();
                        entry.b();
                    }
                    return;
                }
                return;
            case 1:
                h1.b_2 navigator = (h1.b_2) this.target;
                if (event == Lifecycle.Event.ON_CREATE) {
                    DialogFragment dialogFragment = (DialogFragment) source;
                    Iterable iterable = (Iterable) navigator.b().e.getValue();
                    boolean onBackStack = false;
                    // The isEmpty test only skips iteration for an empty Collection; onBackStack
                    // then stays false and k0(false, false) runs, as it does when no entry's j
                    // matches the dialog's C.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            if (o7.k_2.a(((i_2) it.next()).j, dialogFragment.C)) {
                                onBackStack = true;
                                break;
                            }
                        }
                    }
                    if (!onBackStack) {
                        dialogFragment.k0(false, false);
                        return;
                    }
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    DialogFragment dialogFragment = (DialogFragment) source;
                    // Nothing happens on stop while n0() still reports showing.
                    if (dialogFragment.n0().isShowing()) {
                        return;
                    }
                    List list = (List) navigator.b().e.getValue();
                    // Starts past the last element and walks backwards, so among several entries
                    // matching C the one nearest the end is taken.
                    ListIterator listIterator = list.listIterator(list.size());
                    Object found;
                    while (true) {
                        if (listIterator.hasPrevious()) {
                            found = listIterator.previous();
                            if (o7.k_2.a(((i_2) found).j, dialogFragment.C)) {
                                break;
                            }
                        } else {
                            found = null;
                            break;
                        }
                    }
                    i_2 entry = (i_2) found;
                    if (entry == null) {
                        String message = "Dialog " + dialogFragment + " has already been popped off of the Navigation back stack";
                        throw new IllegalStateException(message.toString());
                    }
                    // An entry that is not R(list) only produces an info log; h(entry, false) is
                    // still called below.
                    if (!o7.k_2.a(e7.n_2.R(list), entry)) {
                        Log.i("DialogFragmentNavigator", "Dialog " + dialogFragment + " was dismissed while it was not the top of the back stack, popping all dialogs above this dismissed dialog");
                    }
                    navigator.h(entry, false);
                    return;
                } else {
                    return;
                }
            default:
                // Reached for every type other than 0 and 1; f becomes true on ON_START and false
                // on ON_STOP, and other events leave it alone.
                androidx.savedstate.a_2 savedState = (androidx.savedstate.a_2) this.target;
                if (event == Lifecycle.Event.ON_START) {
                    savedState.f = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    savedState.f = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
