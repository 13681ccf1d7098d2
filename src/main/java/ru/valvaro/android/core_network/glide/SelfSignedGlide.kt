/*
 * Builds an HttpClient whose builder gets custom trust from the context and a timeout value of 60.
 * When Glide registers components, it passes an OkHttpUrlLoader factory over that client to the
 * registry.
 */
package ru.valvaro.android.core_network.glide

import android.content.Context
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import glidemodule.BaseGlideModule
import http.HttpClient
import network.applyCustomTrust
import network.setTimeouts

@Keep
class SelfSignedGlide : BaseGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        HttpClient(HttpClient.Builder().apply {
            applyCustomTrust(context)
            setTimeouts(60L)
        }).run {
            registry.l(OkHttpUrlLoader.Factory(this))
        }
    }
}
