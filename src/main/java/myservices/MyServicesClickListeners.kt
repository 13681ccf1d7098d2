package myservices

import android.os.SystemClock
import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.presentation.my_services.MyServicesFragment

/**
 * Opens a feature's graph from the "my services" screen; clicks within 500 ms of the last accepted
 * one are ignored.
 */
open class MyServicesClickListener(
    val throttle: Ref.LongRef,
    val fragment: MyServicesFragment,
    @IdRes private val graphId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (SystemClock.uptimeMillis() <= throttle.element + 500) {
            return
        }
        throttle.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigate(graphId, null, null)
    }
}

class ServicesClickListener(throttle: Ref.LongRef, fragment: MyServicesFragment) :
    MyServicesClickListener(throttle, fragment, R.id.nav_graph_services_feature)

class ContractsClickListener(throttle: Ref.LongRef, fragment: MyServicesFragment) :
    MyServicesClickListener(throttle, fragment, R.id.nav_graph_contract_feature)

class ServiceHistoryClickListener(throttle: Ref.LongRef, fragment: MyServicesFragment) :
    MyServicesClickListener(throttle, fragment, R.id.nav_graph_service_history_feature)
