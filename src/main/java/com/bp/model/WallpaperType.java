/*
 * A wallpaper category that can be passed in a Parcel. Its code, name and icon are written and
 * read in that fixed order, so both sides must change together.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wallpaper category: its name, logo and the code the category lists are asked by.
 */
public class WallpaperType implements Parcelable {
    public int code;
    public String name;
    public String icon;

    public WallpaperType() {
    }

    /**
     * Order must match writeToParcel: code first, then name, then icon.
     */
    protected WallpaperType(Parcel in) {
        code = in.readInt();
        name = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WallpaperType> CREATOR = new Creator<WallpaperType>() {
        @Override
        public WallpaperType createFromParcel(Parcel source) {
            return new WallpaperType(source);
        }

        @Override
        public WallpaperType[] newArray(int size) {
            return new WallpaperType[size];
        }
    };
}
