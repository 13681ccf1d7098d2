/*
 * Binds paged CertificatesData items to list rows: onCreateViewHolder inflates the row binding,
 * and onBindViewHolder fills the number, subject, status and update text and attaches a debounced
 * click listener that passes the certificate to onItemClick. CertificatesDiffCallback decides how
 * paging updates are diffed.
 */
package app.certificates2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.certificate.CertificateStatus
import app.fragmentutil.setTextOrDefault
import ru.valvaro.android.feature_certificates.databinding.ItemCertificatesListBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData
import ru.valvaro.android.yanao.R

class CertificatesAdapter(val onItemClick: (CertificatesData) -> Unit) :
    PagingDataAdapter<CertificatesData, RecyclerView.ViewHolder>(CertificatesDiffCallback) {

    inner class CertificateViewHolder(
        val itemSwapBinding: ItemCertificatesListBinding
    ) : RecyclerView.ViewHolder(itemSwapBinding.root)

    override fun onBindViewHolder(holderCertificate: RecyclerView.ViewHolder, position: Int) {
        /**
         * getItem gives null for a placeholder that is not loaded yet; the row then keeps whatever
         * it showed before.
         */
        val certificate = getItem(position) ?: return
        /**
         * The cast holds because onCreateViewHolder only ever creates CertificateViewHolder.
         */
        val holder = holderCertificate as CertificateViewHolder

        with(holder.itemSwapBinding) {

            textCertificatesAdapterCertNumber.setTextOrDefault(certificate.certNumber, "-")

            val currentStatus = certificate.currentStatus
            val currentStatusCode = certificate.currentStatusCode
            // Status text and update text are made visible only when present; a null value hides
            // the view, and a null code gives the generic status colour.
            textCertificatesAdapterCurrentStatus.isVisible = currentStatus != null
            if (currentStatus != null) {
                textCertificatesAdapterCurrentStatus.isVisible = true
                textCertificatesAdapterCurrentStatus.text = currentStatus
            }
            if (currentStatusCode != null) {
                val code = currentStatusCode.toInt()
                // Status colour by code, with a fallback for unknown codes
                val status = CertificateStatus.values().firstOrNull { it.code == code }
                textCertificatesAdapterCurrentStatus.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        status?.colorRes ?: R.color.certificate_status_any_status
                    )
                )
            } else {
                // The colour is set on every bind, since a recycled row would otherwise keep the
                // colour of the item it showed before.
                textCertificatesAdapterCurrentStatus.setTextColor(
                    ContextCompat.getColor(root.context, R.color.certificate_status_any_status)
                )
            }

            val update = certificate.update
            // Hiding on null matters for recycled rows, which may still show another certificate's
            // update text.
            textCertificatesAdapterUpdate.isVisible = update != null
            if (update != null) {
                textCertificatesAdapterUpdate.isVisible = true
                textCertificatesAdapterUpdate.text = update
            }


            textCertificatesAdapterSubjectName.setTextOrDefault(certificate.subjectName, "-")

            // A new LongRef on each bind, so the 500 ms window belongs to this binding and
            // restarts whenever the row is rebound.
            val lastClickTime = Ref.LongRef()
            root.setOnClickListener(CertificateClickListener(lastClickTime, this@CertificatesAdapter, certificate))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val holder = ItemCertificatesListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CertificateViewHolder(holder)
    }

    object CertificatesDiffCallback : DiffUtil.ItemCallback<CertificatesData>() {
        /**
         * Identity uses full equality, so an item whose fields change is diffed as a removal plus
         * an insertion, not as an in-place update.
         */
        override fun areItemsTheSame(oldItem: CertificatesData, newItem: CertificatesData): Boolean {
            return oldItem == newItem
        }

        /**
         * Reached only for pairs that areItemsTheSame accepted, and compares hash codes instead of
         * calling equals.
         */
        override fun areContentsTheSame(oldItem: CertificatesData, newItem: CertificatesData): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
