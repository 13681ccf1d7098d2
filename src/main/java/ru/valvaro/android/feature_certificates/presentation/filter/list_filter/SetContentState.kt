/*
 * Turns fetched statuses into the list state, with every option checked at first. A status without
 * a code gets 0, the code the list fragment treats as the "all" item, and a missing name becomes
 * empty. The previous state is ignored.
 */
package ru.valvaro.android.feature_certificates.presentation.filter.list_filter

import filter.FilterData2
import ru.valvaro.android.feature_certificates.domain.entity.certificates.StatusData

class SetContentState(
    private val statuses: List<StatusData>
) : (CertificatesFilterState) -> CertificatesFilterState {

    override fun invoke(curState: CertificatesFilterState) = CertificatesFilterState.CertificatesFilterList(
        ArrayList<FilterData2>().apply {
            addAll(
                statuses.map { status ->
                    FilterData2(
                        code = status.code ?: 0,
                        name = status.name ?: "",
                        isChecked = true
                    )
                }
            )
        }
    )
}
