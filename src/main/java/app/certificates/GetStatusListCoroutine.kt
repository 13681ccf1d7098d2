/*
 * Fetches the status list through the view model's useCase and maps each ApiResult kind to either
 * a state or an effect. Each branch returns after it is handled. Success with a list sets the
 * content state, and an HttpError with a description sends an Error effect. Every other failure
 * sends Dismiss, and Idle sets the loading state and then sends Close.
 */
package app.certificates

import network.result.ApiResult
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterEffect
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterViewModel
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.SetContentState
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.SetLoadingState

suspend fun CertificatesFilterViewModel.getStatusList() {

    val result = useCase.getStatus()

    if (result is ApiResult.Success) {

        // A Success whose data or list is null falls through to Dismiss, so the screen gets a
        // connection-error dialog rather than an empty list.
        result.data?.list?.let { setState(SetContentState(it)) }
            ?: sendEffect(CertificatesFilterEffect.Dismiss)
        return
    }

    if (result is ApiResult.Loading) {
        sendEffect(CertificatesFilterEffect.Dismiss)
        return
    }

    if (result is ApiResult.HttpError) {

        // An HttpError with no description is reported the same way as a network Failure.
        result.error?.description?.let {
            sendEffect(CertificatesFilterEffect.Error(it))
        }
            ?: sendEffect(CertificatesFilterEffect.Dismiss)

        return
    }

    if (result is ApiResult.Failure) {
        sendEffect(CertificatesFilterEffect.Dismiss)
        return
    }

    if (result is ApiResult.Idle) {
        // The loading state is set before Close, so the loader shows while the logout and
        // auth-expired dialog run.
        setState(SetLoadingState)
        sendEffect(CertificatesFilterEffect.Close)
    }

}
