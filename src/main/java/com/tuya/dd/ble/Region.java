/*
 * Names a region by a string id and sends it between components as a Parcel. equals and hashCode
 * rest on that id alone, so a region rebuilt from a Parcel finds the same map entry as the one
 * that was sent. The id is the only field, so writeToParcel and the Parcel constructor each handle
 * one string.
 */
package com.tuya.dd.ble;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A set of beacons that is ranged or monitored as one, named by a unique id. Regions are map keys
 * in the scan service and travel to it in Bundles, so two regions with the same id are equal.
 */
public class Region implements Parcelable {

    /**
     * This field is final and is the only state, so a region's identity cannot change while it is
     * a map key.
     */
    private final String uniqueId;

    public Region(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    protected Region(Parcel in) {
        uniqueId = in.readString();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Returns the beacon when it belongs to this region, else null. A region is named by its id
     * only and carries no filter, so every beacon the scan parsed belongs to it.
     */
    public Beacon matchesBeacon(Beacon beacon) {
        return beacon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Region)) {
            return false;
        }
        Region other = (Region) o;
        // Two regions with null ids are equal, which matches hashCode giving 0 for a null id.
        return uniqueId == null ? other.uniqueId == null : uniqueId.equals(other.uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId == null ? 0 : uniqueId.hashCode();
    }

    @Override
    public String toString() {
        return "Region{" + uniqueId + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uniqueId);
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
