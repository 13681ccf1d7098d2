package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.LinearRootBinding

/**
 * fragment_how_connect_mfc_list: the no-data block and the offices list (built by
 * SysaLinMfcListFragment.MfcListInflater).
 */
class FragmentMfcListBinding(
    private val rootView: ConstraintLayout,
    val layNoData: LinearRootBinding,
    val listMfc: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
