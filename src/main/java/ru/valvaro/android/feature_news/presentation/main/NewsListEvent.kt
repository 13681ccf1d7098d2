/*
 * Sole UI event of the news list: a request to load news.
 */
package ru.valvaro.android.feature_news.presentation.main

import app.ui.base.UiEvent

sealed class NewsListEvent : UiEvent {
    object LoadEvent : NewsListEvent()
}
