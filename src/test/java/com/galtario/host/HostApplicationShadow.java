package com.galtario.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.galtario.base.TokenManager;
import com.galtario.base.util.BaseRetrofit;
import com.galtario.base.util.LoginUtil;
import com.galtario.cloudphone.cache.UserDataManager;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import kotlin.Lazy;
import kotlin.Unit;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Test host: Android creates the manifest's content providers (Firebase's init provider among
 * them) before Application.onCreate; Robolectric does not, so this does it when the app's
 * onCreate reaches Application.onCreate. Each start is a new process on Android, where
 * UserDataManager is not ready yet, no user is signed in and no request of the last start is on
 * its way; Robolectric keeps all that from the last test (whose backend the next one's reuses the
 * port of), so that is reset too.
 * Registered for every test in robolectric.properties.
 */
@Implements(Application.class)
public class HostApplicationShadow extends ShadowApplication {

    @RealObject
    private Application application;

    /** Counts down when this start's UserDataManager has loaded its storage and the cached user. */
    public static volatile CountDownLatch userDataReady = new CountDownLatch(1);

    @Implementation
    @SuppressWarnings("unchecked")
    protected void onCreate() throws Exception {
        // Android's runtime always has a default uncaught-exception handler, and Crashlytics hands
        // crashes on to it; with none it ends the JVM. Firebase's session service cannot be bound
        // here, so its background failure is printed instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        Field isReady = UserDataManager.class.getDeclaredField("isReady");
        isReady.setAccessible(true);
        isReady.setBoolean(null, false);
        // Only clients made already: one made here would not trust the backend that the test starts.
        for (String name : new String[] {"okHttpClient$delegate", "defaultOkHttpClient$delegate"}) {
            Field delegate = BaseRetrofit.class.getDeclaredField(name);
            delegate.setAccessible(true);
            Lazy<?> client = (Lazy<?>) delegate.get(null);
            if (client.isInitialized()) {
                ((OkHttpClient) client.getValue()).dispatcher().cancelAll();
            }
        }
        TokenManager.INSTANCE.logOut();
        Field loginCallback = LoginUtil.class.getDeclaredField("loginCallback");
        loginCallback.setAccessible(true);
        loginCallback.set(LoginUtil.INSTANCE, null);
        CountDownLatch ready = new CountDownLatch(1);
        userDataReady = ready;
        UserDataManager.INSTANCE.runIOAfterReady(() -> {
            ready.countDown();
            return Unit.INSTANCE;
        });
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) {
            return;
        }
        for (ProviderInfo info : providers) {
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(info.name);
            Robolectric.buildContentProvider(type).create(info);
        }
    }
}
