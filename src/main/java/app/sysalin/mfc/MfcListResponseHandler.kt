/*
 * Applies a loaded offices response to the list screen: a null list counts as empty, the no-data
 * layout shows only when the list is empty, and the list then goes to the adapter; _binding!!
 * throws if the view is gone.
 */
package app.sysalin.mfc

import android.view.View
import kotlin.jvm.internal.Lambda
import databinding.FragmentMfcListBinding
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesResponse
import ru.valvaro.android.feature_how_connect.presentation.mfc_list.SysaLinMfcListFragment

class MfcListResponseHandler(
    val fragment: SysaLinMfcListFragment
) : Lambda<Unit>(1), Function1<SysaLinOfficesResponse, Unit> {

    override fun invoke(response: SysaLinOfficesResponse) {
        val list = response.mfcList.orEmpty()
        (fragment._binding!! as FragmentMfcListBinding).layNoData.root.visibility =
            if (list.isEmpty()) { View.VISIBLE } else { View.GONE }
        fragment.adapter.submitList(list)
    }
}
