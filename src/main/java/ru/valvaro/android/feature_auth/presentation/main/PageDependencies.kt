package ru.valvaro.android.feature_auth.presentation.main

import androidx.fragment.app.Fragment

/**
 * The fragment a page of the auth pager navigates and switches tabs through: the host for the
 * login page, the page itself for the ESIA page.
 */
class PageDependencies(val owner: Fragment)
