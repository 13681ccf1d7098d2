/*
 * Shows history entries passed in the fragment arguments under "ARGS_HISTORY" in a list, or the
 * no-data layout when there are none. The adapter lives only as long as the view.
 */
package ru.valvaro.android.feature_longevity.presentation.history

import android.view.View
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_longevity.databinding.FragmentLongevityHistoryBinding
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryData
import app.longevity.ui.LongevityHistoryAdapter

class LongevityHistoryFragment : BaseFragment<FragmentLongevityHistoryBinding>(
    FragmentLongevityHistoryBinding::inflate
) {

    private var adapter: LongevityHistoryAdapter? = null

    override fun onDestroyView() {
        // The adapter is cleared when the view goes away, and onViewCreated builds a new one for
        // each new view.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        adapter = LongevityHistoryAdapter()
        binding.listHistory.adapter = adapter
        binding.listHistory.setHasFixedSize(true)
        // This is null when the fragment has no arguments or the key is missing. That case falls
        // into the no-data branch below.
        val longevity = arguments?.getParcelableArrayList<LongevityHistoryData>("ARGS_HISTORY")
        val longevityList = longevity?.toList()
        // The list is shown only when there is history; otherwise the "no data" layout is shown.
        if (!longevityList.isNullOrEmpty()) {
            binding.listHistory.visibility = View.VISIBLE
            binding.layNoData.root.visibility = View.GONE
        } else {
            binding.listHistory.visibility = View.GONE
            binding.layNoData.root.visibility = View.VISIBLE
        }
        adapter?.submitList(longevityList)
    }
}
