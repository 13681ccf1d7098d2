/*
 * Handles a tap on a transaction by opening its detail screen with that item and the certificate
 * number the list was opened for.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.main

import androidx.navigation.fragment.findNavController
import galsalia.ActionTransactionsListFragmentToTransactionDetailFragment
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData

/**
 * As a function type, it can be passed wherever a per-transaction callback is expected.
 */
class TransactionClickHandler(private val fragment: TransactionsListFragment) : (TransactionsData) -> Unit {

    override fun invoke(data: TransactionsData) {
        with(fragment) {
            val certNumber = args.certNumber

            findNavController().navigate(
                ActionTransactionsListFragmentToTransactionDetailFragment(data, certNumber)
            )
        }
    }

}
