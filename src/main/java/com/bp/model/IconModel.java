/*
 * An icon pack that can travel in a Parcel between screens. The constructor reads fields in
 * exactly the order writeToParcel writes them, so any field added to one must be added to the
 * other at the same position.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An icon pack: its series (typeName) and set id, the zip it downloads from and its preview.
 */
public class IconModel extends NotifyResModel implements Parcelable {
    public int iconId;
    public String typeName;
    public String resourcePath;
    public String previewPath;

    public IconModel() {
    }

    /**
     * Read order must match writeToParcel. The inherited id is not read; iconId is carried
     * instead, and getResId returns iconId.
     */
    protected IconModel(Parcel in) {
        iconId = in.readInt();
        typeName = in.readString();
        resourcePath = in.readString();
        previewPath = in.readString();
        title = in.readString();
        pkgName = in.readString();
    }

    /** The key unlocks are kept under, e.g. "Animal_12". */
    public String getSeriesName() {
        // Plain string concatenation, so a null typeName gives "null_12".
        return typeName + "_" + iconId;
    }

    @Override
    public int getResId() {
        return iconId;
    }

    @Override
    public String getPreviewPath() {
        return previewPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconId);
        dest.writeString(typeName);
        dest.writeString(resourcePath);
        dest.writeString(previewPath);
        dest.writeString(title);
        dest.writeString(pkgName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Creator that Parcelable needs: it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<IconModel> CREATOR = new Creator<IconModel>() {
        @Override
        public IconModel createFromParcel(Parcel source) {
            return new IconModel(source);
        }

        @Override
        public IconModel[] newArray(int size) {
            return new IconModel[size];
        }
    };
}
