/*
 * Actions for the main longevity screen. The only one, LoadStatus, asks for the status to be
 * loaded.
 */
package ru.valvaro.android.feature_longevity.presentation.main

import base.Action

sealed class LongevityMainEvent : Action {
    object LoadStatus : LongevityMainEvent()
}
