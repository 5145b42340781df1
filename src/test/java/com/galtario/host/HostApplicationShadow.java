package com.galtario.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Test host: Android creates the manifest's content providers (Firebase's init provider among
 * them) before Application.onCreate; Robolectric does not, so this does it when the app's
 * onCreate reaches Application.onCreate. Registered for every test in robolectric.properties.
 */
@Implements(Application.class)
public class HostApplicationShadow extends ShadowApplication {

    @RealObject
    private Application application;

    @Implementation
    @SuppressWarnings("unchecked")
    protected void onCreate() throws Exception {
        // Android's runtime always has a default uncaught-exception handler, and Crashlytics hands
        // crashes on to it; with none it ends the JVM. Firebase's session service cannot be bound
        // here, so its background failure is printed instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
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
