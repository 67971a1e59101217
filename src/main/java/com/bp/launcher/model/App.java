/*
 * Describes one launchable activity by its label, package name and activity class name, and keeps
 * its icon behind a soft reference so the system can drop it when memory is low. The
 * PackageManager constructor fills every field from a ResolveInfo, while the no-argument
 * constructor and the JSON key annotations let Gson build instances from "title" and "pkgName".
 * getIcon reloads the icon by package name through AppIcons whenever the soft reference has been
 * cleared.
 */
package com.bp.launcher.model;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.bp.applist.AppIcons;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.SoftReference;

public class App {

  public App() {
  }

  public App(PackageManager manager, ResolveInfo info) {
    this._label = info.loadLabel(manager).toString();
    this._packageName = info.activityInfo.packageName;
    this._className = info.activityInfo.name;
    this._icon = new SoftReference<Drawable>(AppIcons.loadIcon(_packageName));
  }

  @Override
  public boolean equals(Object obj) {
    // Equality compares package names only, so two activities from the same package count as
    // equal.
    if (obj instanceof App) {
      App app = (App) obj;
      return this._packageName.equals(app._packageName);
    }
    return false;
  }

  public String getClassName() {
    return _className;
  }

  public String getComponentName() {
    // This uses ComponentName.toString, which gives a different string from flattenToString for
    // the same pair.
    return new ComponentName(_packageName, _className).toString();
  }

  /**
   * Only type 0 has an icon; other types get null. A cleared soft reference is reloaded and cached
   * again. Each caller gets its own copy, so the bounds one view sets don't move the icon in another.
   */
  public Drawable getIcon() {
    if (type != 0) {
      return null;
    }
    if (_icon == null || _icon.get() == null) {
      Drawable icon = AppIcons.loadIcon(_packageName);
      // On reload the caller gets the loaded drawable itself, and later calls get copies made from
      // its constant state.
      _icon = new SoftReference<>(icon);
      return icon;
    }
    return _icon.get().getConstantState().newDrawable();
  }

  public String getLabel() {
    return _label;
  }

  public String getPackageName() {
    return _packageName;
  }

  /**
   * The replacement icon is still returned only while type is 0.
   */
  public void setIcon(Drawable drawable) {
    _icon = new SoftReference<>(drawable);
  }

  @SerializedName("title")
  public String _label;
  @SerializedName("pkgName")
  public String _packageName;
  public String _className;
  public String iconUrl;
  public int id;
  public String iconPath;
  /**
   * Defaults to 0, the only type for which getIcon returns an icon.
   */
  public int type = 0;
  public int weight;

  public SoftReference<Drawable> _icon;

  @Override
  public String toString() {
    return "App{" +
            "_label='" + _label + '\'' +
            ", _packageName='" + _packageName + '\'' +
            ", _className='" + _className + '\'' +
            ", iconUrl='" + iconUrl + '\'' +
            ", id=" + id +
            ", iconPath='" + iconPath + '\'' +
            ", type=" + type +
            ", weight=" + weight +
            '}';
  }
}
