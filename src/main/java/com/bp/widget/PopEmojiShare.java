/*
 * Builds a full-screen popup for sharing one emoji image: a preview, a close button and a
 * horizontal row of share targets taken from BpApplication's tags, with a More entry last. The
 * constructor builds the popup and starts ImageDownloadTask, which fetches the emoji's resource to
 * a local file through Glide and stores its path; until that finishes, taps on share targets do
 * nothing. A tap turns the file into a shareable Uri and hands it either to the system chooser
 * (More) or to ImageShare with a platform code matched from the package name.
 */
package com.bp.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import social.share.core.ImageShare;

import com.bp.BpApplication;
import com.bp.applist.DensityUtil;
import com.bp.launcher.widget.DividerVerticalLeft;
import com.bp.model.EmojiType;
import com.bp.util.AppUtils;
import com.bp.util.Analytics;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.R;

public class PopEmojiShare {

    public Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private ImageView iv_emoji, iv_close;
    private RecyclerView rvShare;
    /**
     * Set on the UI thread by ImageDownloadTask.onPostExecute and read by share clicks; it stays
     * null if the download fails.
     */
    public String path;
    public EmojiType emojiType;
    /**
     * Package names in display order; any entry equal to the literal More is treated as the
     * chooser entry.
     */
    private List<String> shareApps = new ArrayList<>();

    public PopEmojiShare(Context context, EmojiType emojiType) {
        this.context = context;
        this.emojiType = emojiType;
        initPopupWindow();
    }

    private class ImageDownloadTask extends AsyncTask<String, Void, File> {

        private final Context context;

        public ImageDownloadTask(Context context) {
            this.context = context;
        }

        /**
         * Runs on a worker thread: get() blocks until Glide has the file, with SIZE_ORIGINAL
         * asking for no resizing. Only the first url is used, and any exception returns null.
         */
        @Override
        protected File doInBackground(String... urls) {
            String url = urls[0];
            Log.d("imgUrl", url);
            try {
                return Glide.with(context).download(url)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            // Runs on the UI thread; a failed download leaves path unset, so share taps stay
            // ignored.
            if (file == null) return;
            path = file.getPath();
            Logger.info("glide path = " + path);
        }

    }

    private int getSharePlatform(String packageName) {
        // Only two package names have codes, com.whatsapp giving 9 and com.facebook.katana giving
        // 8; any other yields -1, which is passed to ImageShare unchanged.
        int platform = -1;
        switch (packageName) {
            case "com.whatsapp":
                platform = 9;
                break;
            case "com.facebook.katana":
                platform = 8;
                break;

        }
        return platform;
    }


    public Uri getUri(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "bp.hd.flame.animal.live.wallpapers.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public void shareImage(Context context, Uri uri) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(sendIntent, context.getResources().getString(R.string.app_name)));
    }


    public void shareImageUseApp(Context context, Uri uri, String packageName) {
        // ImageShare takes a list, so the single Uri is wrapped in one.
        ArrayList<Uri> list = new ArrayList<>();
        list.add(uri);
        ImageShare.Builder shareBuilder = new ImageShare.Builder(context);
        int sharePlatform = getSharePlatform(packageName);
        shareBuilder.setPlatform(sharePlatform);
        shareBuilder.setUris(list);
        shareBuilder.build().share();
    }

    public void dismiss() {
        try {
            // Dismissing is skipped when the owning activity is finishing or destroyed; any other
            // failure here is caught and printed.
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }

            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPopupWindow() {
        try {
            // Called from the constructor; calling it again would append the tags and another More
            // entry a second time.
            shareApps.addAll(BpApplication.getInstance().tags);
            shareApps.add("More");
            contentView = LayoutInflater.from(context).inflate(bp.hd.flame.animal.live.wallpapers.R.layout.w_pop_emoji_share, null, false);
            iv_emoji = contentView.findViewById(bp.hd.flame.animal.live.wallpapers.R.id.iv_emoji);
            // The preview loads with emoji_default as placeholder, separately from the file
            // download started next, which is what sharing needs.
            ImageLoader.load(context, iv_emoji, emojiType.resourcePath, bp.hd.flame.animal.live.wallpapers.R.drawable.emoji_default);
            new ImageDownloadTask(context).execute(emojiType.resourcePath);
            iv_close = contentView.findViewById(bp.hd.flame.animal.live.wallpapers.R.id.iv_share_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            rvShare = contentView.findViewById(bp.hd.flame.animal.live.wallpapers.R.id.rv_share);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            ShareAdapter shareAdapter = new ShareAdapter();
            DividerVerticalLeft itemDecoration = new DividerVerticalLeft(DensityUtil.dpToPx(23f));
            rvShare.setLayoutManager(linearLayoutManager);
            rvShare.setAdapter(shareAdapter);
            rvShare.addItemDecoration(itemDecoration);
            popupWindow = new PopupWindow(
                    contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(bp.hd.flame.animal.live.wallpapers.R.style.AnimBottom);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public boolean isPopShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void showPopWindow(View parentView) {
        try {
            Logger.debug("show  pop start");
            // Returns without showing when context or parent is missing, or when the popup is
            // already up, so repeated calls don't stack.
            if (context == null || parentView == null) {
                Logger.debug("show loading pop check params context=" + context + "| parentview=" + parentView);
                return;
            }

            if (null != popupWindow && popupWindow.isShowing()) {
                Logger.debug("show loading pop is showing");
                return;
            }


            // If building failed and popupWindow is null, this call throws and the catch below
            // prints it, so nothing shows.
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            Logger.info("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {
        private static final int TYPE_MORE = 100;
        private static final int TYPE_COMMON = 101;

        @Override
        public int getItemCount() {
            return shareApps == null ? 0 : shareApps.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Both view types inflate the same item layout; the type only decides how the row is
            // bound and which share path a tap takes.
            if ("More".equals(shareApps.get(position))) {
                return TYPE_MORE;
            }
            return TYPE_COMMON;
        }

        @Override
        public void onBindViewHolder(@NonNull ShareHolder holder, int position) {
            String packageName = shareApps.get(position);

            if (getItemViewType(position) == TYPE_MORE) {
                holder.ivIcon.setImageResource(bp.hd.flame.animal.live.wallpapers.R.drawable.share_more);
                holder.tvLabel.setText("More");
            } else {
                // Ordinary entries are package names whose icon and label come from AppUtils.
                holder.ivIcon.setImageDrawable(AppUtils.getAppIcon(packageName));
                holder.tvLabel.setText(AppUtils.getAppLabel(packageName));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the download finishes are ignored, because there is no file to
                    // share yet.
                    if (TextUtils.isEmpty(path)) return;
                    Analytics.logEvent("Emoji_MainPage", "Emoji_Share_Click", String.valueOf(emojiType.title), 0L);
                    if (getItemViewType(position) == TYPE_MORE) {
                        shareImage(context, getUri(new File(path)));
                    } else {
                        shareImageUseApp(context, getUri(new File(path)), packageName);
                    }
                }
            });
        }

        @NonNull
        @Override
        public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(bp.hd.flame.animal.live.wallpapers.R.layout.item_emoji_share, parent, false);
            return new ShareHolder(view);
        }

        class ShareHolder extends RecyclerView.ViewHolder {

            ImageView ivIcon;
            TextView tvLabel;

            public ShareHolder(@NonNull View itemView) {
                super(itemView);
                // Both views are looked up once per holder and reused each time it is rebound.
                ivIcon = itemView.findViewById(bp.hd.flame.animal.live.wallpapers.R.id.iv_share_icon);
                tvLabel = itemView.findViewById(bp.hd.flame.animal.live.wallpapers.R.id.tv_share_label);
            }
        }
    }

}
