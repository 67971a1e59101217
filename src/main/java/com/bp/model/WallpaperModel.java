package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bp.activity.WallpaperDownloader;

/**
 * A wallpaper: static (wallpaperType 0, image at guidePath) or live (1, scene zip at resPath),
 * locked at level 1 or 2 until unLock is set; isAd 1 marks an ad slot in a list.
 */
public class WallpaperModel extends NotifyResModel implements Parcelable {
    public int wallpaperType;
    public int level;
    public int unLock;
    public int isAd;
    public String guidePath;
    public String resPath;
    public String larPrePath;
    public String previewGif;
    /** The scene download of a live wallpaper on the main screen. */
    public transient WallpaperDownloader task;

    public WallpaperModel() {
    }

    protected WallpaperModel(Parcel in) {
        // Read in exactly the order writeToParcel writes; a new field goes into both at the same
        // place.
        id = in.readInt();
        title = in.readString();
        pkgName = in.readString();
        wallpaperType = in.readInt();
        level = in.readInt();
        unLock = in.readInt();
        isAd = in.readInt();
        guidePath = in.readString();
        resPath = in.readString();
        larPrePath = in.readString();
        previewGif = in.readString();
    }

    @Override
    public String getPreviewPath() {
        // Lists show the large preview.
        return larPrePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(pkgName);
        dest.writeInt(wallpaperType);
        dest.writeInt(level);
        dest.writeInt(unLock);
        dest.writeInt(isAd);
        dest.writeString(guidePath);
        dest.writeString(resPath);
        dest.writeString(larPrePath);
        dest.writeString(previewGif);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WallpaperModel> CREATOR = new Creator<WallpaperModel>() {
        @Override
        public WallpaperModel createFromParcel(Parcel source) {
            return new WallpaperModel(source);
        }

        @Override
        public WallpaperModel[] newArray(int size) {
            return new WallpaperModel[size];
        }
    };
}
