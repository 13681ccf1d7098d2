package dependencies

import android.content.Context
import app.auth.session.AuthSession
import app.auth.session.AuthSessionImpl
import app.auth.session.TokenStoreImpl
import app.network.ApiConfig
import app.network.TokenInterceptor
import app.network.UrlRewriteInterceptor
import app.network.api.InfoService
import app.network.api.NewsService
import app.network.api.PushService
import app.network.api.TokenApi
import app.network.api.UserService
import app.settings.ContourType
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app-wide data component, built once by App: one OkHttp client and one Retrofit for the
 * backend, the services made from it, and the session.
 */
class DataComponent(context: Context) : DataDependencies {

    /**
     * Retrofit is built with the PROM contour's URL; UrlRewriteInterceptor puts the URL of the
     * contour selected at the time of each request in its place.
     */
    private val apiConfig = ApiConfig(context, context.getString(ContourType.PROM.baseUrlRes))

    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(UrlRewriteInterceptor(apiConfig))
        .addInterceptor(TokenInterceptor())
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()

    override val departmentsApi: Retrofit = Retrofit.Builder()
        .baseUrl(apiConfig.baseUrlNonContour)
        .client(client)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()

    override val repository: PushService = departmentsApi.create(PushService::class.java)
    override val eventBus: NewsService = departmentsApi.create(NewsService::class.java)
    override val logger: UserService = departmentsApi.create(UserService::class.java)
    override val navigator: InfoService = departmentsApi.create(InfoService::class.java)
    override val preferences: TokenApi = departmentsApi.create(TokenApi::class.java)
    override val dictionary: AuthSession = AuthSessionImpl(context, TokenStoreImpl())

    private companion object {
        /** The service timeout that the test settings screen shows. */
        const val TIMEOUT_SECONDS = 30L
    }
}
