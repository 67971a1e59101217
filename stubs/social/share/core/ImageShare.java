// Stands in for social.share.core.ImageShare (not served): sends image files with ACTION_SEND to the app of the chosen platform.
package social.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One share of images. A known platform gets the images in its own app; any other platform
 * leaves the choice of app to the system chooser.
 */
public class ImageShare {
    private static final int PLATFORM_FACEBOOK = 8;
    private static final int PLATFORM_WHATSAPP = 9;

    private final Context context;
    private final int platform;
    private final ArrayList<Uri> uris;

    ImageShare(Builder builder) {
        this.context = builder.context;
        this.platform = builder.platform;
        this.uris = new ArrayList<>(builder.uris);
    }

    public void share() {
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String packageName = packageOf(platform);
        if (packageName != null) {
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, null);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String packageOf(int platform) {
        switch (platform) {
            case PLATFORM_FACEBOOK:
                return "com.facebook.katana";
            case PLATFORM_WHATSAPP:
                return "com.whatsapp";
            default:
                return null;
        }
    }

    public static class Builder {
        final Context context;
        int platform = -1;
        List<Uri> uris = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setUris(List<Uri> uris) {
            this.uris = uris;
            return this;
        }

        public ImageShare build() {
            return new ImageShare(this);
        }
    }
}
