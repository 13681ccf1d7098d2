// Stand-in for: Google Play services on the device, as com.google.android.gms.common
// .GoogleApiAvailability sees it (the package com.google.android.gms, installed and signed by
// Google). Registered in src/test/resources/robolectric.properties: the services are there and
// up to date (ConnectionResult.SUCCESS).
package stub.host;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
