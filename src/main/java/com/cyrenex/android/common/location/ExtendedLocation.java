/*
 * A Location with extra fields (type, category, floor, fix time, address, a base location, expiry,
 * tags, update time and status) that can go through a Parcel and be cloned. writeToParcel writes
 * the provider, the Location fields via writeLocation, the extra fields and an optional base
 * location, and readExtended, reached through CREATOR, reads them back in exactly that order, so a
 * new field must sit at the same place in both. clone copies the same fields by hand and gives the
 * copy its own base location and tags list.
 */
package com.cyrenex.android.common.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrenex.android.common.util.LocationEnum;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ExtendedLocation extends Location implements Parcelable {

    /**
     * Parcelable needs this public static CREATOR; unparceling goes to readExtended.
     */
    public static final Parcelable.Creator<ExtendedLocation> CREATOR =
        new Parcelable.Creator<ExtendedLocation>() {
            @Override
            public ExtendedLocation createFromParcel(Parcel source) {
                return ExtendedLocation.readExtended(source);
            }

            @Override
            public ExtendedLocation[] newArray(int size) {
                return new ExtendedLocation[size];
            }
        };

    private static void writeLocation(Parcel target, Location l) {

        target.writeLong(l.getTime());
        try {
            // The elapsed time is written only when the runtime Location has the getter;
            // readLocation checks for the setter the same way, so both must run where the method
            // exists or both where it does not, or every later field is read from the wrong
            // offset.
            Method m = l.getClass().getMethod("getElapsedRealtimeNanos");
            if (m != null) {
                target.writeLong(l.getElapsedRealtimeNanos());
            }
        } catch (Exception e) {
        }
        target.writeDouble(l.getLatitude());
        target.writeDouble(l.getLongitude());
        target.writeDouble(l.getAltitude());
        target.writeFloat(l.getSpeed());
        target.writeFloat(l.getBearing());
        target.writeFloat(l.getAccuracy());
        target.writeBundle(l.getExtras());
    }

    private static void readLocation(Location l, Parcel target) {

        // Reads fields in the order writeLocation wrote them; changing either order breaks the
        // other.
        l.setTime(target.readLong());
        try {
            Method m = l.getClass().getMethod("setElapsedRealtimeNanos", long.class);
            if (m != null) {
                l.setElapsedRealtimeNanos(target.readLong());
            }
        } catch (Exception e) {
        }
        l.setLatitude(target.readDouble());
        l.setLongitude(target.readDouble());
        l.setAltitude(target.readDouble());
        l.setSpeed(target.readFloat());
        l.setBearing(target.readFloat());
        l.setAccuracy(target.readFloat());
        l.setExtras(target.readBundle());
    }

    private static void copyLocation(Location one, Location two) {

        one.setTime(two.getTime());
        try {
            // Same reflective guard as readLocation; without the method the copy keeps its default
            // elapsed time.
            Method m = one.getClass().getMethod("setElapsedRealtimeNanos", long.class);
            if (m != null) {
                one.setElapsedRealtimeNanos(two.getElapsedRealtimeNanos());
            }
        } catch (Exception e) {
        }
        one.setLatitude(two.getLatitude());
        one.setLongitude(two.getLongitude());
        one.setAltitude(two.getAltitude());
        one.setSpeed(two.getSpeed());
        one.setBearing(two.getBearing());
        one.setAccuracy(two.getAccuracy());
        one.setExtras(two.getExtras());
    }

    @Override
    public Object clone() {
        // Builds a new instance from the provider instead of using Object.clone, so every extra
        // field must be copied here by hand.
        ExtendedLocation one = new ExtendedLocation(getProvider());
        copyLocation(one, this);
        one.locationType = this.locationType;
        one.category = this.category;
        one.floor = this.floor;
        one.fixTime = this.fixTime;
        one.address = this.address;
        if (this.baseLocation != null) {
            // The base location is copied into a new plain Location, so the clone never shares it;
            // tags get a new list holding the same strings.
            Location two = new Location(this.baseLocation.getProvider());
            copyLocation(two, this.baseLocation);
            one.baseLocation = two;
        }
        one.expiryTime = this.expiryTime;
        if (this.tags != null) {
            one.tags = new ArrayList<String>(this.tags);
        }
        one.updateTime = this.updateTime;
        one.status = this.status;
        return one;
    }

    public Location getBaseLocation() {
        return baseLocation;
    }

    public void setFixTime(long fixTime) {
        this.fixTime = fixTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setUpdateTime(long lastRefreshTime) {
        this.updateTime = lastRefreshTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    @Override
    public void writeToParcel(Parcel target, int flags) {
        // Provider goes first because readExtended needs it to construct the instance before
        // reading anything else.
        target.writeString(getProvider());
        writeLocation(target, this);
        target.writeInt(locationType);
        target.writeInt(category);
        target.writeInt(floor);
        target.writeLong(fixTime);
        target.writeString(address);
        // A 0 or 1 flag marks whether a base location follows, as its provider and then its
        // Location fields.
        if (baseLocation == null) {
            target.writeInt(0);
        } else {
            target.writeInt(1);
            target.writeString(baseLocation.getProvider());
            writeLocation(target, baseLocation);
        }
        target.writeLong(expiryTime);
        if (tags == null) {
            // A null tags list is written as empty, so after a round trip tags is an empty list,
            // not null.
            target.writeStringList(new ArrayList<String>());
        } else {
            target.writeStringList(tags);
        }
        target.writeLong(updateTime);
        target.writeInt(status);
    }

    private static ExtendedLocation readExtended(Parcel source) {
        String provider = source.readString();
        ExtendedLocation one = new ExtendedLocation(provider);
        readLocation(one, source);
        one.setLocationType(source.readInt());
        one.setCategory(source.readInt());
        one.setFloor(source.readInt());
        one.setFixTime(source.readLong());
        one.setAddress(source.readString());
        // The stored base location, if any, is read back into its own instance.
        if (source.readInt() != 0) {
            Location two = new Location(source.readString());
            readLocation(two, source);
            one.baseLocation = two;
        }
        one.setExpiryTime(source.readLong());
        // A new instance has null tags, so a list is made for readStringList to fill in place.
        if (one.getTags() == null) {
            one.setTags(new ArrayList<String>());
        }
        source.readStringList(one.getTags());
        one.setUpdateTime(source.readLong());
        one.setStatus(source.readInt());
        return one;
    }

    public ExtendedLocation(String provider) {
        super(provider);
    }

    /**
     * Each of these fields appears in writeToParcel, readExtended and clone; a new field needs all
     * three.
     */
    private Location baseLocation;
    /**
     * Defaults hold for a new instance until a setter runs; readExtended overwrites every one from
     * the parcel.
     */
    private int locationType = LocationEnum.LOCATION_OUTDOOR.getValue();
    private int category = 1;
    private int floor = -9999;
    private long fixTime;
    private String address;
    private long expiryTime;
    private List<String> tags;
    private long updateTime;
    private int status;

}
