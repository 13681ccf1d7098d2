/*
 * Runs the certificate filter screen on a view model shared across the certificates navigation
 * graph, so chosen filters outlive this screen. On view creation it restores the saved date texts
 * and the status label. It then hands this fragment to the listener objects for the date fields
 * and the status and reset controls. updateStatusFilter is public and can be run again after the
 * status choice changes.
 */
package ru.valvaro.android.feature_certificates.presentation.filter

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import certificates.filter.DateFromTouchListener
import certificates.filter.DateToTouchListener
import certificates.filter.ResetFiltersClickListener
import certificates.filter.StatusFilterClickListener
import shared.CertificatesSharedViewModel
import o7.r_2
import ru.valvaro.android.feature_certificates.databinding.FragmentCertificatesFilterBinding
import ru.valvaro.android.feature_certificates.utils.TypeFilter
import ru.valvaro.android.yanao.R

class CertificatesFilterFragment : BaseFragment<FragmentCertificatesFilterBinding>(FragmentCertificatesFilterBinding::inflate) {

    /**
     * Lazy because the nav controller is only reachable once the fragment is attached.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_certificates_feature)
    }

    /**
     * Scoped to the graph's back stack entry, so fragments in that graph resolving it the same way
     * share one instance and its filter values.
     */
    val viewModel: CertificatesSharedViewModel by createViewModelLazy(
        viewModelClass = CertificatesSharedViewModel::class,
        storeProducer = { navBackStackEntry.viewModelStore },
        factoryProducer = { navBackStackEntry.defaultViewModelProviderFactory },
        extrasProducer = { navBackStackEntry.defaultViewModelCreationExtras }
    )

    override fun onViewCreated(view: View) {
        updateStatusFilter()
        // Null date texts are skipped, leaving the field as inflated.
        viewModel.dateFromText.value?.let { binding.etCertificatesFilterStartDate.setText(it) }
        viewModel.dateToText.value?.let { binding.etCertificatesFilterEndDate.setText(it) }
        binding.etCertificatesFilterStartDate.setOnTouchEvent(DateFromTouchListener(this@CertificatesFilterFragment))
        binding.etCertificatesFilterEndDate.setOnTouchEvent(DateToTouchListener(this@CertificatesFilterFragment))
        binding.layCertificatesFilterStatus.setOnClickListener(StatusFilterClickListener(r_2(), this@CertificatesFilterFragment))
        binding.btnCertificatesFilterReset.setOnClickListener(ResetFiltersClickListener(r_2(), this@CertificatesFilterFragment))
    }

    /**
     * Shows the status line only when the status filter is enabled and its label is non-empty. An
     * enabled filter with an empty label hides the line. A disabled filter hides it whatever the
     * label.
     */
    fun updateStatusFilter() {
        if (!viewModel.isFilterDisabled(TypeFilter.STATUS)) {
            if (viewModel.statusLabel().isNotEmpty()) {
                binding.textCertificatesFilterStatuses.visibility = View.VISIBLE
            } else {
                binding.textCertificatesFilterStatuses.visibility = View.GONE
            }

            binding.textCertificatesFilterStatuses.text = viewModel.statusLabel()
        } else {
            binding.textCertificatesFilterStatuses.visibility = View.GONE
        }
    }

    private companion object {
        const val DEFAULT_FLAG = 0
    }
}
