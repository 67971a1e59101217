/*
 * A static lookup filled once when the class loads, from package name to icon suffix. A package
 * missing from it gets null from get.
 */
package base.icons.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Package name -> suffix of its icon in an icon pack (lwp_<set><suffix>.png).
 */
public class IconMap {

    /**
     * Public and mutable, so any code can add or replace entries after the static block runs.
     */
    public static final Map<String, String> packageIcons = new HashMap<>();

    static {
        packageIcons.put("com.android.chrome", "_3");
        packageIcons.put("com.android.vending", "_4");
        packageIcons.put("com.facebook.katana", "_5");
        packageIcons.put("com.google.android.youtube", "_6");
        packageIcons.put("com.google.android.apps.maps", "_7");
        packageIcons.put("com.whatsapp", "_8");
        packageIcons.put("com.android.camera", "_9");
        packageIcons.put("com.android.contacts", "_10");
        packageIcons.put("com.android.settings", "_11");
    }
}
