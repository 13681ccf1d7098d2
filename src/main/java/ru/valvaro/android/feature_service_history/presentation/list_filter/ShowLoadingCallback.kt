/*
 * A callback that takes no input and always produces the ShowLoading effect.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

internal class ShowLoadingCallback : () -> FilterEffect {
    override fun invoke(): FilterEffect {
        return FilterEffect.ShowLoading
    }

}
