/*
 * Puts the same horizontal margin on both sides of every RecyclerView item. The dimension is read
 * once at construction and truncated to whole pixels.
 */
package card

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.valvaro.android.yanao.R

class HorizontalSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimension(R.dimen.vp_horizontal_margin).toInt()

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.left = spacing
        outRect.right = spacing
    }
}
