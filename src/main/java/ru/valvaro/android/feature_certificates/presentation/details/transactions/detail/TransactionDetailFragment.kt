/*
 * Shows one transaction taken entirely from the navigation arguments: its number and date-time,
 * plus up to three rows (sellers, places, products) whose visibility follows the item's nullable
 * flags. Each row's click goes through openSellersList, openPlacesList or openProductsList into
 * openCommonList, which navigates to a shared list screen. That screen gets the header title, the
 * certificate number from the arguments, the operation number and the matching TypeTransactions
 * value. Nothing is loaded here, so every value shown comes from the bundle that opened this
 * screen.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.detail

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_certificates.databinding.FragmentTransactionDetailBinding
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TypeTransactions
import ru.valvaro.android.yanao.R
import app.certificates.transactions.TransactionDetailFragmentArgs
import app.certificates.transactions.TransactionDetailToCommonListAction

class TransactionDetailFragment :
    BaseFragment<FragmentTransactionDetailBinding>(FragmentTransactionDetailBinding::inflate) {

    /**
     * navArgs gives a lazy holder, and every args.value below reads the same parsed arguments,
     * which carry both the item and certNumber.
     */
    val args = navArgs<TransactionDetailFragmentArgs>()

    /**
     * The shown operation's number, for the sellers/places/products links.
     */
    val opNumber2: String? get() = args.value.item.opNumber

    override fun onViewCreated(view: View) {
        with(binding) {
            // A null opNumber is formatted as an empty string, so the header still renders with
            // the number left blank.
            textTransactionDetailOpNumber.text =
                getString(R.string.text_transactions_detail_op_number, getArgsOpNumber())
            textTransactionDetailOpDatetime.text = getArgsItem().opDatetime

            // When hasSellers is null the block is skipped, so the row keeps its inflated
            // visibility and gets no click listener; the same holds for places and products below.
            getArgsItem().hasSellers?.also { hasSellers ->
                layTransactionSellers.apply {
                    // A false flag hides the row, but the click listener is still set on it.
                    isVisible = hasSellers
                    // Ignores repeated clicks on the same view
                    var isClicked = false
                    setOnClickListener {
                        if (!isClicked) {
                            isClicked = true
                            openSellersList()
                        }
                    }
                }
            }

            getArgsItem().hasPlaces?.also { hasPlaces ->
                layTransactionPlaces.apply {
                    isVisible = hasPlaces
                    // Same guard as for sellers; the flag is created anew each time onViewCreated
                    // runs, so a recreated view accepts one click again.
                    var isClicked = false
                    setOnClickListener {
                        if (!isClicked) {
                            isClicked = true
                            openPlacesList()
                        }
                    }
                }
            }

            getArgsItem().hasProducts?.also { hasProducts ->
                layTransactionProducts.apply {
                    isVisible = hasProducts
                    var isClicked = false
                    setOnClickListener {
                        if (!isClicked) {
                            isClicked = true
                            openProductsList()
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a null number into "", so the header text, the list title and the navigation argument
     * are never null.
     */
    private fun getArgsOpNumber(): String = args.value.item.opNumber.orEmpty()

    private fun getArgsItem(): TransactionsData = args.value.item

    /**
     * The list title reuses the header format, so with opNumber "123" the list screen shows the
     * same title as this screen's header.
     */
    private fun openSellersList() {
        openCommonList(
            opNumber = getArgsOpNumber(),
            title = getString(R.string.text_transactions_detail_op_number, getArgsOpNumber()),
            opDatetime = getArgsItem().opDatetime.orEmpty(),
            typeTransactions = TypeTransactions.SELLERS
        )
    }

    private fun openPlacesList() {
        openCommonList(
            opNumber = getArgsOpNumber(),
            title = getString(R.string.text_transactions_detail_op_number, getArgsOpNumber()),
            opDatetime = getArgsItem().opDatetime.orEmpty(),
            typeTransactions = TypeTransactions.PLACES
        )
    }

    private fun openProductsList() {
        openCommonList(
            opNumber = getArgsOpNumber(),
            title = getString(R.string.text_transactions_detail_op_number, getArgsOpNumber()),
            opDatetime = getArgsItem().opDatetime.orEmpty(),
            typeTransactions = TypeTransactions.PRODUCTS
        )
    }

    /**
     * The certificate number is not a parameter here; it is always read from this screen's own
     * arguments.
     */
    private fun openCommonList(
        opNumber: String,
        title: String,
        opDatetime: String,
        typeTransactions: TypeTransactions,
    ) {
        findNavController().navigate(
            TransactionDetailToCommonListAction(title, args.value.certNumber, opNumber, typeTransactions)
        )
    }

    companion object {
        /**
         * Opens the [typeTransactions] list of operation [opNumber] of certificate [certNumber]
         * under the title [label].
         */
        fun openDetail(
            fragment: TransactionDetailFragment,
            label: String,
            certNumber: String,
            opNumber: String,
            typeTransactions: TypeTransactions,
        ) {
            // Uses the passed fragment's controller, so findNavController throws unless that
            // fragment is hosted in a NavHost.
            fragment.findNavController().navigate(
                TransactionDetailToCommonListAction(label, certNumber, opNumber, typeTransactions)
            )
        }
    }
}
