package app.market;

import F4.q_2;
import F4.r_2;
import F4.w_2;
import F4.x_2;
import F4.z_2;

import U4.K_2;
import U4.Q_2;

import app.lock.AppConfig;

import com.rallanix.gamatkafff.data.ConfigResponse;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class ApiClient {
    public static final x_2 CLIENT;

    static {
        // The client is built once here and shared by every fetchConfig call.
        w_2 builder = new w_2();
        TimeUnit unit = TimeUnit.SECONDS;
        r4.g_2.e(unit, "unit");
        builder.s = G4.b_2.b(15L);
        r4.g_2.e(unit, "unit");
        builder.t = G4.b_2.b(20L);
        builder.a(30L);
        CLIENT = new x_2(builder);
    }

    public static U4.d_2<ConfigResponse> fetchConfig() {
        ArrayList converters = new ArrayList();
        ArrayList adapters = new ArrayList();
        // One "/" is appended so the URL ends in a slash, which the check below requires.
        String baseUrl = v4.j_2.g0(AppConfig.baseUrl, '/') + "/";
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        q_2 urlBuilder = new q_2();
        urlBuilder.c(null, baseUrl);
        r_2 relativeUrl = urlBuilder.a();
        List relativePaths = relativeUrl.f;
        // The last path segment is empty only when the base URL ends in "/"; otherwise relative
        // paths would drop its final segment.
        if (!"".equals(relativePaths.get(relativePaths.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + relativeUrl);
        }
        x_2 client = CLIENT;
        Objects.requireNonNull(client, "client == null");
        c3.d_2 gson = new c3.d_2();
        converters.add(new V4.a_2(gson));
        I.h_2 callbackExecutor = K_2.a;
        U4.a_2 platform = K_2.c;
        // Caller-supplied adapters keep priority over the platform defaults added after them.
        ArrayList callAdapterFactories = new ArrayList(adapters);
        List defaultCallAdapterFactory = platform.a(callbackExecutor);
        callAdapterFactories.addAll(defaultCallAdapterFactory);
        List defaultConverterFactories = platform.b();
        int classPathSize = defaultConverterFactories.size();
        // The capacity is sized for the one built-in entry, the added converters and the defaults,
        // so no growth happens.
        ArrayList converterFactories = new ArrayList(converters.size() + 1 + classPathSize);
        converterFactories.add(new U4.b_2(0));
        converterFactories.addAll(converters);
        converterFactories.addAll(defaultConverterFactories);
        List convertersList = Collections.unmodifiableList(converterFactories);
        List adaptersList = Collections.unmodifiableList(callAdapterFactories);
        defaultCallAdapterFactory.size();
        z_2 requestFactory = new z_2(client, relativeUrl, convertersList, adaptersList);
        // These IllegalArgumentExceptions are what ConfigViewModel catches and turns into Error.
        if (!ConfigService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        } else {
            ArrayDeque checkQueue = new ArrayDeque(1);
            checkQueue.add(ConfigService.class);

            // This walks ConfigService and all of its super-interfaces breadth-first; if any of
            // them declares type parameters, the whole setup fails.
            while (!checkQueue.isEmpty()) {
                Class source = (Class) checkQueue.removeFirst();
                if (source.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(source.getName());
                    if (source != ConfigService.class) {
                        builder.append(" which is an interface of ");
                        builder.append(ConfigService.class.getName());
                    }

                    throw new IllegalArgumentException(builder.toString());
                }

                Collections.addAll(checkQueue, source.getInterfaces());
            }

            // A new proxy is built on each call, and the returned call has not yet run, so the
            // caller must start it.
            return ((ConfigService) Proxy.newProxyInstance(ConfigService.class.getClassLoader(), new Class<?>[]{ConfigService.class}, new Q_2(requestFactory))).getConfig();
        }
    }
}
