package app.ui.base

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body (for launch) that sends effect to the view model's screen.
 */
@Suppress("FunctionName")
fun <E> SetEffectCoroutine(viewModel: BaseViewModel<*, *, E>, effect: E): suspend CoroutineScope.() -> Unit = {
    viewModel.effectChannel.send(effect)
}
