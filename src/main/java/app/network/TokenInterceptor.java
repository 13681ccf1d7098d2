package app.network;

import android.content.SharedPreferences;

import java.io.IOException;

import app.settings.PrefsStorage;
import logging.AppLogger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import ru.valvaro.android.core.CipherUtils;

/**
 * Attaches the stored short token, encrypted, as the "authorization" header of every request.
 */
public final class TokenInterceptor implements Interceptor {
    @Override
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        Request request = chain.request;
        request.getClass();
        Request.Builder builder = new Request.Builder(request);
        PrefsStorage.instance.getClass();
        SharedPreferences preferences = PrefsStorage.preferences;
        // Without preferences or a stored token, the empty string is what gets encrypted.
        String storedToken = "";
        if (preferences != null) {
            String shortToken = preferences.getString("pref_SHORT_TOKEN", "");
            if (shortToken != null) {
                storedToken = shortToken;
            }
        }
        String encryptedToken = CipherUtils.INSTANCE.encrypt(storedToken);
        AppLogger.LogTree logTree = AppLogger.logger;
        logTree.tag("RetrofitFactory");
        // Only "***" or nothing is logged, never the token itself.
        logTree.log("Send token: " + (encryptedToken.length() > 0 ? "***" : ""));
        // The header is left out when encryption yields an empty string.
        if (encryptedToken.length() > 0) {
            builder.headers.add("authorization", encryptedToken);
        }
        return chain.proceed(new Request(builder));
    }
}
