package app.network

import android.content.Context

/**
 * The base URL Retrofit is built with, and the context to read the contours' URLs from.
 */
class ApiConfig(
    @JvmField val context: Context,
    @JvmField val baseUrlNonContour: String,
)
