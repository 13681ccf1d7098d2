/*
 * Adapts a CarouselLayoutManager to its base class y: both overrides ask the manager's N0 for a
 * target offset from its u state and an item position, then compare it with the manager's p.
 * Nothing is cached, so each call reads the manager's current values.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends y {
    public final CarouselLayoutManager carouselLayoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.carouselLayoutManager = carouselLayoutManager;
    }

    // Horizontal distance from the current scroll offset to the target position.
    @Override
    public final PointF a(int i) {
        CarouselLayoutManager carouselLayoutManager = this.carouselLayoutManager;
        com.google.android.material.carousel.b_2 state = carouselLayoutManager.u;
        // With u still null there is no offset to compare against, so no vector is returned.
        if (state == null) {
            return null;
        }
        float offset = carouselLayoutManager.N0(state.a, i);
        return new PointF(offset - carouselLayoutManager.p, 0.0f);
    }

    // Offset that brings the view to its target scroll position.
    @Override
    public final int f(View view, int i) {
        CarouselLayoutManager carouselLayoutManager = this.carouselLayoutManager;
        float offset = carouselLayoutManager.N0(carouselLayoutManager.u.a, RecyclerView.m_2.I(view));
        // The sign is the reverse of the x value from a, and the int cast truncates toward zero: p
        // of 10.0 and an offset of 3.7 give 6.
        return (int) (carouselLayoutManager.p - offset);
    }
}
