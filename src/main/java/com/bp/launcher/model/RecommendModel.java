/*
 * Carries one recommended item, which may be an ad, and lets it pass between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor handle the same ten fields in the same
 * order. The ad objects and isGoogleAd are never parcelled, so a copy rebuilt from a parcel has
 * null ad objects and isGoogleAd set to false.
 */
package com.bp.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class RecommendModel implements Parcelable {

  public int id;
  public int resourceId;
  public String pkgName;
  public int type;
  public String previewPath;
  public String title;
  public String url;
  public String label;
  public String desc;
  public boolean isAd;
  /**
   * Marked transient, so Java serialization and Gson's default settings skip these ad objects.
   */
  public transient NativeAd ad;
  public transient UnifiedNativeAd googleAd;
  public boolean isGoogleAd;

  public RecommendModel() {
  }

  @NonNull
  @Override
  public String toString() {
    return "resourceId=" + resourceId + " type=" + type + " title=" + title + " url=" + url + " label=" + label
        + " desc=" + desc;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeInt(this.resourceId);
    dest.writeString(this.pkgName);
    dest.writeInt(this.type);
    dest.writeString(this.previewPath);
    dest.writeString(this.title);
    dest.writeString(this.url);
    dest.writeString(this.label);
    dest.writeString(this.desc);
    // Parcel has no boolean write here, so the flag goes out as byte 1 or 0 and any nonzero byte
    // reads back as true.
    dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
  }

  /**
   * Reads must follow writeToParcel's order exactly, because a parcel holds values by position and
   * not by name.
   */
  protected RecommendModel(Parcel in) {
    this.id = in.readInt();
    this.resourceId = in.readInt();
    this.pkgName = in.readString();
    this.type = in.readInt();
    this.previewPath = in.readString();
    this.title = in.readString();
    this.url = in.readString();
    this.label = in.readString();
    this.desc = in.readString();
    this.isAd = in.readByte() != 0;
  }

  /**
   * Android rebuilds parcelled instances through this public static field named CREATOR.
   */
  public static final Parcelable.Creator<RecommendModel> CREATOR = new Parcelable.Creator<RecommendModel>() {
    @Override
    public RecommendModel createFromParcel(Parcel source) {
      return new RecommendModel(source);
    }

    @Override
    public RecommendModel[] newArray(int size) {
      return new RecommendModel[size];
    }
  };
}
