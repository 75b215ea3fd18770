// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.SettingsApi. Only the member the app calls.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface SettingsApi {

    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
            LocationSettingsRequest request);
}
