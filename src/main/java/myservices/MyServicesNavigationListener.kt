package myservices

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import o7.r_2
import ru.valvaro.android.yanao.presentation.my_services.MyServicesFragment

/**
 * Opens one of the my-services screen's nested graphs by [actionId]; taps within 500 ms of the last
 * accepted one are ignored.
 */
open class MyServicesNavigationListener(
    private val clickGuard: r_2,
    private val fragment: MyServicesFragment,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (SystemClock.uptimeMillis() <= clickGuard.element + 500) return
        clickGuard.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigate(actionId)
    }
}
