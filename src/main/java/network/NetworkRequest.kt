package network

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import network.result.ApiResult
import retrofit2.Response
import ru.valvaro.android.core_network.model.ErrorResponse

private val errorJson = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}

/**
 * Runs one Retrofit call and wraps its Response in an ApiResult:
 * 2xx -> Success(code, body); 403 -> Idle (the session expired; 401 stays an HttpError: wrong
 * credentials or PIN token);
 * other HTTP codes -> HttpError(code, ErrorResponse parsed from the body, or null);
 * no connection (IOException) -> Loading; any other exception -> Failure.
 */
suspend fun <T> handleNetworkRequestCounted(block: suspend () -> Response<T>): ApiResult<T> {
    val response = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        return ApiResult.Loading
    } catch (e: Exception) {
        return ApiResult.Failure(e)
    }
    val code = response.code()
    if (response.isSuccessful) {
        @Suppress("UNCHECKED_CAST")
        return ApiResult.Success(code, response.body() as T)
    }
    if (code == 403) {
        return ApiResult.Idle
    }
    val error = try {
        response.errorBody()?.string()?.let { errorJson.decodeFromString<ErrorResponse>(it) }
    } catch (e: Exception) {
        null
    }
    return ApiResult.HttpError(code, error)
}
