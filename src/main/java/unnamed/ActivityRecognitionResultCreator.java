/*
 * Converts an ActivityRecognitionResult to and from a Parcel as numbered fields. writeToParcel
 * emits ids 1 to 5 and 1000 between zzb.zzav and zzb.zzI. fromParcel walks the fields up to the
 * end offset from zza.zzau and picks a reader by each header's id, so each id must mean the same
 * field on both sides. The activities under id 1 are rebuilt through DetectedActivity.CREATOR, and
 * createFromParcel and newArray only forward to the typed methods.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public class ActivityRecognitionResultCreator implements Parcelable.Creator {
    public static void writeToParcel(ActivityRecognitionResult target, Parcel dest, int flags) {
        // start is handed to zzb.zzI once every field is written, so each field write has to sit
        // between these two calls.
        int start = zzb.zzav(dest);
        zzb.zzc(dest, 1, target.aaZ, false);
        zzb.zza(dest, 2, target.aba);
        zzb.zza(dest, 3, target.abb);
        zzb.zzc(dest, 4, target.abc);
        zzb.zza(dest, 5, target.extras, false);
        zzb.zzc(dest, 1000, target.getVersionCode());
        zzb.zzI(dest, start);
    }

    public ActivityRecognitionResult fromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these values: a null activity list, zero times and
        // detector info, and null extras.
        int detectorInfo = 0;
        Bundle extras = null;
        int end = zza.zzau(parcel);
        long elapsedTime = 0;
        long time = 0;
        ArrayList activities = null;
        int versionCode = 0;
        // Fields are matched by id, not by position, so they may arrive in any order; a parcel
        // holding only id 2 still yields a result with time set and the rest at their defaults.
        while (parcel.dataPosition() < end) {
            int header = zza.zzat(parcel);
            switch (zza.zzca(header)) {
                case 1:
                    activities = zza.zzc(parcel, header, DetectedActivity.CREATOR);
                    break;
                case 2:
                    time = zza.zzi(parcel, header);
                    break;
                case 3:
                    elapsedTime = zza.zzi(parcel, header);
                    break;
                case 4:
                    detectorInfo = zza.zzg(parcel, header);
                    break;
                case 5:
                    extras = zza.zzr(parcel, header);
                    break;
                case 1000:
                    versionCode = zza.zzg(parcel, header);
                    break;
                default:
                    zza.zzb(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new ActivityRecognitionResult(versionCode, activities, time, elapsedTime, detectorInfo, extras);
        }
        throw new zza.zza(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public ActivityRecognitionResult[] newTypedArray(int size) {
        return new ActivityRecognitionResult[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }
}
