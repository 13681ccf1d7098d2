package app.network.api

/**
 * Retrofit API of the session tokens; the repositories and paging sources take it, none calls a
 * method of it yet.
 */
interface TokenApi
