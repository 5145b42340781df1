package com.galtario.host;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * Test host: a device always has an ANDROID_ID, which Robolectric leaves unset. Registered for
 * every test in robolectric.properties; a value a test puts still wins.
 */
@Implements(Settings.Secure.class)
public class DeviceSettingsShadow extends ShadowSettings.ShadowSecure {

    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        return getStringForUser(cr, name, 0);
    }

    @Implementation
    protected static String getStringForUser(ContentResolver cr, String name, int userHandle) {
        String value = ShadowSettings.ShadowSecure.getStringForUser(cr, name, userHandle);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
