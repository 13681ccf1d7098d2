/*
 * Sends OnOpenNotifications to the main view model for every signal, the same action
 * MainStateRenderer2 sends for Empty.
 */
package app.di2

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.yanao.presentation.main.MainAction
import ru.valvaro.android.yanao.presentation.main.MainFragment

/** Отправляет действие загрузки при каждом сигнале. */
class ReloadCollector2<T>(
    private val fragment: MainFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any non-Unit value throws here, before the action is sent.
        value as Unit
        fragment.mainViewModel.sendAction(MainAction.OnOpenNotifications)
    }
}
