/*
 * Shares one OkHttpClient and builds a new Retrofit instance on each fetchConfig call to send the
 * config request. The client allows 15 seconds to connect, 20 to read and 30 for the whole call.
 */
package app.market;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


import app.lock.AppConfig;

import com.rallanix.gamatkafff.data.ConfigResponse;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.os.Handler;
import android.os.Looper;
import retrofit2.Call;

public abstract class ApiClient {
    public static final OkHttpClient CLIENT;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.connectTimeout(15L, unit);
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.readTimeout(20L, unit);
        builder.callTimeout(30L, unit);
        CLIENT = builder.build();
    }

    public static Call<ConfigResponse> fetchConfig() {
        ArrayList converters = new ArrayList();
        ArrayList adapters = new ArrayList();
        // Any trailing slashes are trimmed and exactly one is added, so "a/b//" becomes "a/b/",
        // because Retrofit's baseUrl needs the trailing slash.
        String baseUrl = StringsKt.trimEnd(AppConfig.baseUrl, '/') + "/";
        Objects.requireNonNull(baseUrl, "baseUrl == null");
            // Callbacks are posted through the main looper, so enqueue results arrive on the UI
            // thread. A base URL that Retrofit rejects throws IllegalArgumentException, which
            // ConfigViewModel catches.
            return new Retrofit.Builder().baseUrl(baseUrl).client(CLIENT).callbackExecutor(new Handler(Looper.getMainLooper())::post).addConverterFactory(GsonConverterFactory.create()).build().create(ConfigService.class).getConfig();
    }
}
