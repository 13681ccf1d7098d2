package services

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Google Play services of the device when they are installed and up to date, else null
 * (push messaging needs them).
 */
fun findPlayServices(context: Context): GoogleApiAvailability? =
    GoogleApiAvailability.getInstance()
        .takeIf { it.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS }
