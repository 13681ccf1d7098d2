/*
 * Handles a click on a dot by moving the indicator's pager to the position fixed at construction.
 * It does nothing while dots are not clickable or when the position is at or past the page count.
 */
package app.ui.indicator;

import android.view.View;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

public final class DotClickListener implements View.OnClickListener {
    public final DotsIndicator indicator;
    public final int position;

    public DotClickListener(DotsIndicator dotsIndicator, int position) {
        this.indicator = dotsIndicator;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseDotsIndicator dotsIndicator = this.indicator;
        // Move the pager to the clicked dot if dots are clickable and the page exists
        if (dotsIndicator.getDotsClickable()) {
            BaseDotsIndicator.Pager pager = dotsIndicator.getPager();
            // With no pager the count is 0, so no position of 0 or more passes the check. Example:
            // with 3 pages, position 3 does nothing and position 2 moves to the last page.
            int count = pager != null ? pager.getCount() : 0;
            int position = this.position;
            if (position < count) {
                BaseDotsIndicator.Pager currentPager = dotsIndicator.getPager();
                currentPager.setCurrentItem(position, true);
            }
        }
    }
}
