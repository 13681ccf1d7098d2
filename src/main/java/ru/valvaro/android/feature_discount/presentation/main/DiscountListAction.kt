/*
 * Defines the actions the discount list screen sends, carrying the Mir flag.
 */
package ru.valvaro.android.feature_discount.presentation.main

import base.BaseAction

sealed class DiscountListAction : BaseAction {
    data class OnPartnersLoading(
        val isMir: Boolean
    ) : DiscountListAction()
}
