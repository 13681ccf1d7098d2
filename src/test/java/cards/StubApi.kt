package cards

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The app's Retrofit setup against [url], sending the session token the way TokenInterceptor does. */
fun retrofitFor(url: String, token: () -> String): Retrofit = Retrofit.Builder().baseUrl(url)
    .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("authorization", token()).build()) }.build())
    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
    .build()

/** Every effect the view model sends from now on. */
fun <E> effectsOf(vm: BaseViewModel<*, *, E>) = mutableListOf<E>().also { list ->
    vm.viewModelScope.launch { vm.effects.collect { list += it } }
}
