package app.network.signing;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import app.home.AppModel;

import d0.b0_2;
import d0.c0_2;
import d0.h0.b.k;
import d0.t_2;
import d0.x_2;

import net.cookie.PersistentCookieJar;
import net.interceptor.OptionsInterceptor;
import net.interceptor.UserAgentInterceptor;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import v.u.s;

import x.r.c.j;

import z.d0_2;
import z.z_2;

public final class ApiServiceProvider extends NetworkHolder {
    public final Application application;
    public final SharedPrefsTokenStore tokenStore;
    public final x.b viewModel;
    public long lastRedirectTime;
    public long lastAuthFailureTime;
    public final Handler mainHandler;

    @Override
    public TokenStore getTokenStore() {
        return tokenStore;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <Api> Api createService(Class<Api> clazz) {
        j.e(clazz, "clazz");
        x_2 platform = x_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();

        z_2.a urlBuilder = new z_2.a();
        urlBuilder.d(null, "http://api.service.example:8795/api/");
        z_2 baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g_3;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        converterFactories.add(new k());
        converterFactories.add(new d0.h0.a.a(NetworkHolder.Companion.createGson()));

        d0_2.a clientBuilder = new d0_2.a();
        long timeoutMillis = TimeUnit.SECONDS.toMillis(5L);
        if (timeoutMillis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (timeoutMillis == 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        clientBuilder.s_2 = (int) timeoutMillis;
        clientBuilder.c_3.add(new UserAgentInterceptor(new UserAgentProvider(this)));
        clientBuilder.a(new PassthroughInterceptor());
        clientBuilder.a(new AuthInterceptor(this));
        clientBuilder.a(new SignInterceptor(this));
        clientBuilder.a(new OptionsInterceptor(false, null, 3));
        z.p0.a loggingInterceptor = new z.p0.a(null, 1);
        loggingInterceptor.c = z.p0.a.a_2.BASIC;
        clientBuilder.a(loggingInterceptor);
        clientBuilder.j_2 = new PersistentCookieJar(application, false);

        // Cache in <external or internal cache dir>/api, sized to a tenth of the disk, 16 MiB to 256 MiB
        Context context = application;
        String[] pairs = {"api"};
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (pairs.length != 0) {
            String separator = File.separator;
            cacheDir = new File(cacheDir, s.K1(pairs, separator, null, null, 0, null, null, 62));
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        j.c(cacheDir);
        long diskSize;
        try {
            StatFs fs = new StatFs(cacheDir.getAbsolutePath());
            diskSize = fs.getBlockCountLong() * fs.getBlockSizeLong() / 10;
        } catch (IllegalArgumentException e) {
            diskSize = 16777216L;
        }
        long cappedSize = x.t.g.a(diskSize, 268435456L);
        long cacheSize = cappedSize >= 16777216L ? cappedSize : 16777216L;
        clientBuilder.k = new z.d(cacheDir, cacheSize);
        d0_2 client = new d0_2(clientBuilder);

        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        d0.i defaultAdapterFactory = new d0.i(callbackExecutor);
        adapterFactories.addAll(platform.a
                ? Arrays.asList(new d0.e_2.a[]{d0.g.a, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        allConverterFactories.add(new d0.c());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(t_2.a) : Collections.emptyList());
        c0_2 retrofit = new c0_2(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories), callbackExecutor, false);

        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque<Class<?>> pending = new ArrayDeque<>(1);
        pending.add(clazz);
        while (!pending.isEmpty()) {
            Class<?> candidate = pending.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != clazz) {
                    message.append(" which is an interface of ");
                    message.append(clazz.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(pending, candidate.getInterfaces());
        }
        if (retrofit.g) {
            x_2 currentPlatform = x_2.c;
            for (Method method : clazz.getDeclaredMethods()) {
                if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        return (Api) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new b0_2(retrofit, clazz));
    }

    public ApiServiceProvider(Application application) {
        this.application = application;
        this.tokenStore = new SharedPrefsTokenStore(application);
        this.viewModel = new v.n.a0_2<>(x.r.c.s.a(AppModel.class), new ViewModelStoreProvider(application), new ViewModelFactoryProvider(application));
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
