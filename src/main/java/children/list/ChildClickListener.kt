/*
 * Passes a list row's click to the adapter's onItemClick with this row's child data. It drops any
 * click that comes within 500 ms of the last accepted one, whose time is kept in the LongRef.
 */
package children.list

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData

class ChildClickListener(
    private val lastClickTime: Ref.LongRef,
    private val adapter: ChildrenListAdapter,
    private val childData: ChildrenListData
):View.OnClickListener{
    override fun onClick(view: View?) {
        val time= SystemClock.uptimeMillis()
        // ignore repeated clicks within 500 ms
        if(time<=lastClickTime.element+500){
            return
        }
        lastClickTime.element=SystemClock.uptimeMillis()
        adapter.onItemClick(childData)
    }
}
