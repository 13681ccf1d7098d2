/*
 * Runs one of two actions on a b_2 owner, chosen by the int given at construction. Action 0 brings
 * the size of the owner's e list level with k.getCount(), calls e(), resizes each ImageView in e,
 * and then, if k.d() is true, works on k. Any other value only calls owner.d().
 */
package app.ui.indicator;

import android.widget.ImageView;

import views.LinkOpener;
import app.ui.indicator.b_2;
import app.ui.indicator.f_2;

public final class IndicatorUpdater implements Runnable {
    public final int action;
    public final b_2 owner;

    public IndicatorUpdater(b_2 baseDotsIndicator, int action) {
        this.action = action;
        this.owner = baseDotsIndicator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                b_2 baseDotsIndicator = this.owner;
                // Bring the number of dots in line with the pager's item count
                int size = baseDotsIndicator.e.size();
                b_2.a_2 pager = baseDotsIndicator.k;
                boolean hasPages = false;
                if (size < pager.getCount()) {
                    b_2.a_2 pager2 = baseDotsIndicator.k;
                    // The difference is taken once before the loop, so calls to a(i) cannot change
                    // how many times it runs. a(i) receives the loop index starting at 0. Example:
                    // 2 entries in e and a count of 5 give a(0), a(1) and a(2).
                    int count = pager2.getCount() - baseDotsIndicator.e.size();
                    for (int i = 0; i < count; i++) {
                        baseDotsIndicator.a(i);
                    }
                } else if (baseDotsIndicator.e.size() > baseDotsIndicator.k.getCount()) {
                    int size2 = baseDotsIndicator.e.size();
                    b_2.a_2 pager3 = baseDotsIndicator.k;
                    // This difference is also fixed before the loop: 6 entries against a count of
                    // 4 call f() twice.
                    int count2 = size2 - pager3.getCount();
                    for (int i = 0; i < count2; i++) {
                        baseDotsIndicator.f();
                    }
                }
                baseDotsIndicator.e();
                for (ImageView view : baseDotsIndicator.e) {
                    // h is truncated to an int before being passed to setDotSize for each
                    // ImageView in e.
                    LinkOpener.setDotSize(view, (int) baseDotsIndicator.h);
                }
                b_2.a_2 pager4 = baseDotsIndicator.k;
                // The work on k below runs only when k.d() returns true; both paths return right
                // after it.
                if (pager4.d()) {
                    hasPages = true;
                }
                if (hasPages) {
                    // Re-attach a fresh listener to the pager and sync it with the current item
                    b_2.a_2 pager5 = baseDotsIndicator.k;
                    pager5.c();
                    f_2 dot = baseDotsIndicator.b();
                    b_2.a_2 pager6 = baseDotsIndicator.k;
                    pager6.e(dot);
                    b_2.a_2 pager7 = baseDotsIndicator.k;
                    dot.b(pager7.a(), 0.0f);
                    return;
                }
                return;
            default:
                // Every action other than 0, negative values included, takes this branch.
                b_2 baseDotsIndicator2 = this.owner;
                baseDotsIndicator2.d();
                return;
        }
    }
}
