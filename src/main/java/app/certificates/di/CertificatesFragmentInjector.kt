/*
 * Declares one injection method per certificates list or details fragment, each taking the
 * fragment instance to fill. The methods have distinct names rather than overloads, so a caller
 * must pick the one that matches its fragment type. An implementation of this BaseInjector
 * supplies the dependencies.
 */
package app.certificates.di

import core.base.BaseInjector
import ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListFragment
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListFragment
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListFragment
import ru.valvaro.android.feature_certificates.presentation.details.transactions.main.TransactionsListFragment
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterListFragment
import ru.valvaro.android.feature_certificates.presentation.main.CertificatesListFragment

interface CertificatesFragmentInjector : BaseInjector {

    fun injectCertificatesFilterListFragment(fragment: CertificatesFilterListFragment)

    fun injectTransactionsCommonListFragment(fragment: TransactionsCommonListFragment)

    fun injectTransactionsListFragment(fragment: TransactionsListFragment)

    fun injectGoodsListFragment(fragment: GoodsListFragment)

    fun injectStatusesListFragment(fragment: StatusesListFragment)

    fun injectCertificatesListFragment(fragment: CertificatesListFragment)
}
