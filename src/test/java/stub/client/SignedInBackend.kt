package stub.client

import android.os.Looper
import app.network.api.TokenApi
import app.signup.SignUpEventServiceImpl
import app.signupevent.SignUpEventApi
import app.signupevent.SignUpEventRepositoryImpl
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stub.backend.StubBackend
import java.time.Duration

/**
 * The stub backend with [login] signed in, and a Retrofit client like the one the app's DataComponent
 * builds (JSON converter, the user's token as "authorization") for the app's API interfaces.
 */
class SignedInBackend(login: String = "ivanov") {
    val backend: StubBackend = StubBackend.start()
    val retrofit: Retrofit = backend.issueTokens(login).short.let { token ->
        Retrofit.Builder().baseUrl(backend.baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().addHeader("authorization", token).build())
            }.build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
    }
    val tokenApi: TokenApi = retrofit.create(TokenApi::class.java)
    val signUpApi: SignUpEventApi = retrofit.create(SignUpEventApi::class.java)
    val signUp = SignUpEventServiceImpl(SignUpEventRepositoryImpl(signUpApi, tokenApi))

    companion object {
        /** Runs the main looper (where view models' coroutines resume; its clock moves on too) until [done] or 5 s. */
        fun <T> awaitMain(done: () -> T?): T {
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                done()?.let { return it }
                Thread.sleep(10)
            }
            error("timed out")
        }
    }
}
