/*
 * Exercises the sign-up paging sources without any UI, against a stub backend, through
 * SignedInBackend's Retrofit API and token API. Each test builds a fresh source from a
 * SignUpEventRequest and loads a refresh page of 20 with runBlocking. It then checks the page or
 * the error, and the backend is stopped after each test.
 */
package ru.valvaro.android.feature_sign_up_event

import androidx.paging.PagingSource
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.signupevent.AvailableEventPagingSource
import app.signupevent.SignUpEventPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.client.SignedInBackend
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest

/**
 * Event sign-up against the stub backend, through the app's Retrofit interface, repository, paging
 * sources and use case.
 */
class SignUpEventTest {
    /**
     * Created per test instance, so each test has its own backend.
     */
    private val stub = SignedInBackend()
    private val backend = stub.backend
    private val api = stub.signUpApi
    private val tokenApi = stub.tokenApi

    @After
    fun tearDown() = backend.stop()

    /**
     * Each load is a Refresh with a load size of 20; the key is the offset, null for the start.
     */
    private fun <T : Any> load(source: PagingSource<Int, T>, key: Int? = null) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(key, 20, false))
    }

    @Test
    fun availableEventsArePagedByTwentyAndFiltered() {
        val first = load(AvailableEventPagingSource(SignUpEventRequest(), api, tokenApi)) as PagingSource.LoadResult.Page
        assertEquals(20, first.data.size)
        // nextKey 20 is the offset of the next page.
        assertEquals(20, first.nextKey)
        val last = load(AvailableEventPagingSource(SignUpEventRequest(), api, tokenApi), 20) as PagingSource.LoadResult.Page
        // 23 events in all: 20 + 3, and the short last page has no next key.
        assertEquals(3, last.data.size)
        assertNull(last.nextKey)

        // districtId 2 keeps only one event.
        val byDistrict = load(AvailableEventPagingSource(SignUpEventRequest(districtId = 2), api, tokenApi)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Плавание"), byDistrict.data.map { it.subServiceName })
        // The default days 0..6 keep every event; a day no event has leaves none
        val noDay = load(AvailableEventPagingSource(SignUpEventRequest(daysOfTheWeek = listOf(6)), api, tokenApi)) as PagingSource.LoadResult.Page
        // With the days narrowed to day 6 alone, no event remains.
        assertTrue(noDay.data.isEmpty())
        val byName = load(AvailableEventPagingSource(SignUpEventRequest(mainServiceOrSubServiceName = "хор"), api, tokenApi)) as PagingSource.LoadResult.Page
        // Searching by part of a name leaves one sub-service.
        assertEquals(listOf("101"), byName.data.map { it.subServiceId })
    }

    @Test
    fun expiredSessionEndsTheRecordListWithAuthExpired() {
        // Once the sessions expire, the load returns an Error instead of a page.
        backend.expireSessions()
        val result = load(SignUpEventPagingSource(SignUpEventRequest(), api, tokenApi)) as PagingSource.LoadResult.Error
        // The throwable is an AppException that carries AuthExpired, which tells an expired
        // session apart from other errors.
        assertEquals(AppError.AuthExpired, (result.throwable as AppException).error)
    }
}
