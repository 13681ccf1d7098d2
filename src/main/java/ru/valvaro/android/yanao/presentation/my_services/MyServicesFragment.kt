/*
 * Gives each of the three buttons on this screen its own click listener once the view exists. Each
 * listener is built from a separate r_2() call and this fragment.
 */
package ru.valvaro.android.yanao.presentation.my_services

import android.view.View
import app.ui.base.BaseFragment
import myservices.ContractsClickListener
import myservices.ServiceHistoryClickListener
import myservices.ServicesClickListener
import o7.r_2
import ru.valvaro.android.yanao.databinding.FragmentMyServicesBinding

class MyServicesFragment : BaseFragment<FragmentMyServicesBinding>(FragmentMyServicesBinding::inflate) {

    /**
     * Inside with(binding) a plain this means the binding, so the listeners are given the fragment
     * through this@MyServicesFragment.
     */
    override fun onViewCreated(view: View) = with(binding) {

        btnServices.setOnClickListener(
            ServicesClickListener(
                r_2(),
                this@MyServicesFragment
            )
        )

        btnContracts.setOnClickListener(
            ContractsClickListener(
                r_2(),
                this@MyServicesFragment
            )
        )

        btnServiceHistory.setOnClickListener(
            ServiceHistoryClickListener(
                r_2(),
                this@MyServicesFragment
            )
        )
    }
}
