package app.network;

import android.content.SharedPreferences;

import java.io.IOException;

import app.settings.PrefsStorage;
import logging.AppLogger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import ru.valvaro.android.core.CipherUtils;

/**
 * Attaches the stored short token, decrypted, as the "authorization" header of every request.
 */
public final class TokenInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request.getClass();
        Request.Builder builder = request.newBuilder();
        PrefsStorage.INSTANCE.getClass();
        SharedPreferences preferences = PrefsStorage.INSTANCE.getPreferences();
        // Without preferences or a stored token, the empty string is what gets decrypted.
        String storedToken = "";
        if (preferences != null) {
            String shortToken = preferences.getString("pref_SHORT_TOKEN", "");
            if (shortToken != null) {
                storedToken = shortToken;
            }
        }
        String token = CipherUtils.INSTANCE.decrypt(storedToken);
        AppLogger.LogTree logTree = AppLogger.logger;
        logTree.tag("RetrofitFactory");
        // Only "***" or nothing is logged, never the token itself.
        logTree.log("Send token: " + (token.length() > 0 ? "***" : ""));
        // The header is left out when decryption yields an empty string.
        if (token.length() > 0) {
            builder.addHeader("authorization", token);
        }
        return chain.proceed(builder.build());
    }
}
