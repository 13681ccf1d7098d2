package databinding

import android.view.View
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import ru.valvaro.android.core_ui.AppLoader

/**
 * fragment_how_connect_mfc_map: the loader and the map page (built by
 * SysaLinMfcMapFragment.MfcMapInflater).
 */
class MfcMapBinding(
    private val rootView: CoordinatorLayout,
    val loader: AppLoader,
    val mapMfc: WebView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
