// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.LocationServices. API builds the app's own location client
// (unnamed.LocationClientImpl), FusedLocationApi is the app's unnamed.FusedLocationApiImpl, as in
// the library the app embedded; SettingsApi stands in for the settings check of the Play services
// process and reports the location settings as satisfied.
package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.zzf;

import unnamed.FusedLocationApiImpl;
import unnamed.LocationClientImpl;

public class LocationServices {

    private static final Api.zzc<LocationClientImpl> CLIENT_KEY = new Api.zzc<LocationClientImpl>();

    private static final Api.zza<LocationClientImpl, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new Api.zza<LocationClientImpl, Api.ApiOptions.NoOptions>() {
                @Override
                public LocationClientImpl zza(Context context, Looper looper, zzf clientSettings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                        GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
                    return new LocationClientImpl(context, looper, connectionCallbacks, connectionFailedListener,
                            "locationServices", clientSettings);
                }
            };

    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<Api.ApiOptions.NoOptions>("LocationServices.API", CLIENT_BUILDER, CLIENT_KEY);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationApiImpl();

    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                LocationSettingsRequest request) {
            // The request is ignored, so the result is SUCCESS even with location switched off.
            // The Play services SettingsApi answers RESOLUTION_REQUIRED or
            // SETTINGS_CHANGE_UNAVAILABLE when the device settings fall short of the requests.
            return PendingResults.immediatePendingResult(
                    new LocationSettingsResult(new Status(CommonStatusCodes.SUCCESS)));
        }
    };

    /** The key the app's location client is kept under in a GoogleApiClient. */
    public static Api.zzc<LocationClientImpl> clientKey() {
        return CLIENT_KEY;
    }

    private LocationServices() {
    }
}
