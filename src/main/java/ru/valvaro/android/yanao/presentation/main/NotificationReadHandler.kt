/*
 * Result listener that reads a notification id from the bundle and sends OnReadNotification to the
 * main view model. It ignores the key.
 */
package ru.valvaro.android.yanao.presentation.main

import android.os.Bundle

class NotificationReadHandler(private val fragment: MainFragment) : (String, Bundle) -> Unit {

    override fun invoke(key: String, args: Bundle) {
        // getInt returns 0 when ARGS_NOTIF_ID is absent, so such a bundle sends a read action for
        // id 0.
        val id = args.getInt("ARGS_NOTIF_ID")
        fragment.readNotification(id)
    }

    /**
     * ## Сменить состояние уведомления на "прочитано"
     * @param id Идентификатор уведомления
     */
    private fun MainFragment.readNotification(
        id: Int,
    ) = mainViewModel.sendAction(MainAction.OnReadNotification(id))
}
