/*
 * Shows one certificate's details, taken from the navigation arguments, in a view-binding layout.
 * When the view is created, every text field is filled from getCertificate(), which reads the
 * certificate out of navArgs on each call. The amount and quantity rows are hidden when their
 * value is missing. The goods, transactions and status-history rows get click listeners, and each
 * listener carries its own ClickThrottle and a reference back to this fragment. The companion's
 * BindingInflater builds the binding that BaseFragment is given.
 */
package ru.valvaro.android.feature_certificates.presentation.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import o7.ClickThrottle
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import feature.certificate.args.CertificateDetailArgs
import ru.valvaro.android.feature_certificates.databinding.FragmentCertificateDetailBinding
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData
import ru.valvaro.android.yanao.R

class CertificateDetailFragment : BaseFragment<FragmentCertificateDetailBinding>(
    BindingInflater
) {

    private val navArgs: CertificateDetailArgs by navArgs()

    override fun onViewCreated(view: View) = with(binding) {
        textCertificateDetailCertNumber.text = getCertificate().certNumber.toString()
        textCertificateDetailCardNumber.text = getString(
            R.string.text_certificate_detail_card_number,
            getCertificate().cardNumber
        )
        textCertificateDetailDateStartDateEnd.text = getString(
            R.string.text_certificate_detail_date_start_date_end,
            getCertificate().dateStart,
            getCertificate().dateEnd
        )
        textCertificateDetailCertprog.text = getCertificate().certprog

        textCertificateDetailTotalAmount.apply {
            // An amount counts as missing when it is null or an empty string, and in either case
            // its row is hidden.
            isVisible = !getCertificate().totalAmount.isNullOrEmpty()
            text = getCertificate().totalAmount.toString()
        }
        textCertificateDetailCurrentAmount.apply {
            isVisible = !getCertificate().currentAmount.isNullOrEmpty()
            text = getCertificate().currentAmount.toString()
        }
        textCertificateDetailTotalQty.apply {
            // A quantity row is hidden only on null, so a quantity of 0 stays visible as "0".
            isVisible = getCertificate().totalQty != null
            text = getCertificate().totalQty.toString()
        }
        textCertificateDetailCurrentQty.apply {
            isVisible = getCertificate().currentQty != null
            text = getCertificate().currentQty.toString()
        }

        // The goods row always gets a listener, unlike the transactions and statuses rows below.
        layCertificateGoods.setOnClickListener(
            CertificateGoodsClickListener(throttle = ClickThrottle(), fragment = this@CertificateDetailFragment)
        )
        // Comparing with true treats both null and false as no, and the row then keeps its layout
        // visibility and gets no listener.
        if (getCertificate().hasTransactions == true) {
            layCertificateTransactions.apply {
                isVisible = true
                setOnClickListener(
                    CertificateTransactionsClickListener(throttle = ClickThrottle(), fragment = this@CertificateDetailFragment)
                )
            }
        }

        if (getCertificate().hasStatusHistory == true) {
            layCertificateStatuses.apply {
                isVisible = true
                setOnClickListener(
                    CertificateStatusClickListener(throttle = ClickThrottle(), fragment = this@CertificateDetailFragment)
                )
            }
        }
    }

    /**
     * This goes through navArgs on each call, so all fields read the same argument bundle.
     */
    fun getCertificate(): CertificatesData = navArgs.certificate

    private companion object {

        const val DEFAULT_VALUE = 0

        object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCertificateDetailBinding {

            override fun invoke(
                inflater: LayoutInflater,
                container: ViewGroup?,
                attachToParent: Boolean
            ): FragmentCertificateDetailBinding {
                // Inflating with attach set to false returns the inflated root itself, which
                // bind() needs, and attaching is done by hand below.
                val customView = inflater.inflate(
                    R.layout.fragment_certificate_detail,
                    container,
                    false
                )

                // A non-null container is required whenever attachToParent is true.
                if (attachToParent) container!!.addView(customView)

                return FragmentCertificateDetailBinding.bind(customView)
            }

        }

    }
}
