/*
 * Click handler for place rows: it opens the row's url from the given fragment when url is
 * non-null and does nothing otherwise.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.common

import app.fragmentutil.EmptyUnitBlock
import links.LinkOpener

import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesData

class OpenUrlFunction(
    private val fragment: TransactionsCommonListFragment
) : (TransactionsPlacesData) -> Unit {
    override fun invoke(data: TransactionsPlacesData) {
        data.url?.let { LinkOpener.open(fragment, it, EmptyUnitBlock) }

    }

}
