/*
 * Rewrites each outgoing request's URL so it targets the currently selected contour. It reads the
 * contour's base URL string resource through ApiConfig's context and compares it with
 * apiConfig.baseUrlNonContour. If they differ, every occurrence of the configured base in the URL
 * text is replaced before the request proceeds down the chain. The old URL is always logged, and
 * the new URL only when a rewrite happened.
 */
package app.network;

import java.io.IOException;

import app.settings.ContourHolder;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UrlRewriteInterceptor implements Interceptor {
    public final ApiConfig apiConfig;

    public UrlRewriteInterceptor(ApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        ApiConfig apiConfig = this.apiConfig;
        Intrinsics.checkNotNullParameter(apiConfig, "this$0");
        AppLogger.LogTree logTree = AppLogger.logger;
        logTree.tag("RetrofitFactory");
        logTree.log("Old Url: " + request.url());
        ContourHolder.Companion.getClass();
        // The contour is looked up on every request rather than once. Changing the current contour
        // therefore affects the next request without rebuilding the client.
        int contourBaseUrl = ContourHolder.Companion.getInstance().getContour().getBaseUrlRes();
        String baseUrl = apiConfig.context.getString(contourBaseUrl);
        Intrinsics.checkNotNullExpressionValue(baseUrl, "context.getString(Curren\u2026contour.baseUrlRes)");
        String oldUrl = apiConfig.baseUrlNonContour;
        // Swap the configured host for the one of the current contour
        if (!Intrinsics.areEqual(baseUrl, oldUrl)) {
            Request.Builder builder = request.newBuilder();
            // String.replace substitutes every literal occurrence. If the configured base does not
            // appear in the URL, the request is rebuilt with the same URL. The builder rejects a
            // result that is not a valid HTTP or HTTPS URL.
            builder.url(request.url().toString().replace(oldUrl, baseUrl));
            request = builder.build();
            logTree.tag("RetrofitFactory");
            logTree.log("New Url: " + request.url());
        }
        return chain.proceed(request);
    }
}
