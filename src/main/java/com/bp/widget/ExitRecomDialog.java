/*
 * Shows a full-screen popup recommending an item from a RecommdModel: title, description, an icon
 * and a large image, plus cancel and download buttons that only forward to the PopListener. Each
 * showPopWindow call builds a new PopupWindow from its arguments and then shows it centred over
 * parent, so initPopupWindow must run before showAtLocation.
 */
package com.bp.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.RecommdModel;
import com.bp.util.ImageLoader;

public class ExitRecomDialog {


    private PopupWindow popupWindow;
    private String emoji_fire = "\uD83D\uDD25";
    private final PopListener popListener;

    /**
     * The listener is fixed for this dialog's lifetime and receives clicks from every popup it
     * shows.
     */
    public ExitRecomDialog(PopListener popListener) {
        this.popListener = popListener;
    }


    private void initPopupWindow(final Activity activity, View parent, final RecommdModel bean, Bitmap iconBitmap, Bitmap largeBitmap) {
        // Inflated without a parent because the PopupWindow itself sizes the view to fill the
        // screen.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.w_poprecomm, null, false);
        popupWindow = new PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ImageView iv_recomm_icon = contentView.findViewById(R.id.iv_recomm_icon);
        ImageView iv_recomm_large = contentView.findViewById(R.id.iv_recomm_large);

        TextView tv_recomm_title = contentView.findViewById(R.id.tv_recomm_title);
        TextView tv_recomm_content = contentView.findViewById(R.id.tv_recomm_content);
        String title = emoji_fire + emoji_fire + "Simple but Stylish!" ;
        // A null or empty model title falls back to a fixed line; either way two emoji_fire
        // prefixes lead the title.
        if (TextUtils.isEmpty(bean.title)) {
            tv_recomm_title.setText(title);
        } else {
            tv_recomm_title.setText(emoji_fire + emoji_fire + bean.title);
        }
        tv_recomm_content.setText(emoji_fire + bean.desc);
        // A bitmap the caller already holds is shown directly; only a null one makes ImageLoader
        // fetch from the model's path, and the large image follows the same rule.
        if (iconBitmap != null) {
            iv_recomm_icon.setImageBitmap(iconBitmap);
        } else {
            ImageLoader.load(iv_recomm_icon, bean.iconPath);
        }
        if (largeBitmap != null) {
            iv_recomm_large.setImageBitmap(largeBitmap);
        } else {
            ImageLoader.load(iv_recomm_large, bean.recomPath);
        }

        contentView.findViewById(R.id.iv_recomm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popListener.onCancelClick();
            }
        });

        contentView.findViewById(R.id.bt_recomm_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popListener.onDownloadClick();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Touches outside the content are not treated as a dismiss.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }

    public void showPopWindow(Activity activity, View parent, RecommdModel bean, Bitmap iconBitmap, Bitmap largeBitmap) {
        initPopupWindow(activity, parent, bean, iconBitmap, largeBitmap);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }


    /**
     * Receives the two button clicks, on the UI thread where click listeners run.
     */
    public interface PopListener {
        void onCancelClick();

        void onDownloadClick();
    }
}
