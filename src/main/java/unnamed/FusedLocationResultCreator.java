package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.location.internal.FusedLocationProviderResult;

public class FusedLocationResultCreator implements Parcelable.Creator {
    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{7760, 7761, 7762, 7763, 7764});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public FusedLocationResultCreator() {
    }

    /**
     * Unlike the other creators, this one passes flags on, to the nested Status written under id
     * 1. The version goes under id 1000.
     */
    public static void writeToParcel(FusedLocationProviderResult target, Parcel dest, int flags) {
        int start = zzb.zzav(dest);
        zzb.zza(dest, 1, target.getStatus(), flags, false);
        zzb.zzc(dest, 1000, target.getVersionCode());
        zzb.zzI(dest, start);
    }

    /**
     * Native, like the array and Object-typed methods below. fixfunc binds them when the class
     * initializes.
     */
    public native FusedLocationProviderResult fromParcel(Parcel parcel);

    public native FusedLocationProviderResult[] newTypedArray(int size);

    @Override
    public native Object createFromParcel(Parcel parcel);

    @Override
    public native Object[] newArray(int size);
}
