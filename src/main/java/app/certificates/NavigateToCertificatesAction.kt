package app.certificates

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterListFragment
import ru.valvaro.android.yanao.R

class NavigateToCertificatesAction(private val fragment: CertificatesFilterListFragment) : () -> Unit {
    override fun invoke() {
        // inclusive = false keeps certificatesListFragment on the back stack, landing on that
        // list.
        fragment.findNavController().popBackStack(R.id.certificatesListFragment, false)
    }
}
