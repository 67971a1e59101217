/*
 * Drives the main screen from the snapping wallpaper banner. Scrolling resets the live-preview
 * state and hides the apply bar, and the last page triggers showMore. On a page selection it wraps
 * the position into the wallpaper list and resets state if the index moved. It then shows the
 * apply bar, icon and text for a wallpaper, or uncovers an ad page, and ends with selectWallpaper.
 * It writes the selectedIndex, lastIndex and adPosition fields that the activity also reads.
 */
package com.bp.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.activity.adapter.ResPreAdapter;
import com.bp.util.Logger;
import com.bp.widget.SnapHelper;

class NoEmojiPageChangeListener implements SnapHelper.PageChangeListener {
    final ActMainActivityNoEmoji activity;

    NoEmojiPageChangeListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    public void onPageScroll() {
        this.activity.resetDynamicState();
        this.activity.findViewById(R.id.re_aplay).setVisibility(View.GONE);
    }

    public void onLastPage() {
        this.activity.showMore(1);
    }

    @SuppressLint({"ResourceType"})
    public void onPageSelect(int position) {
        if (this.activity.wallpapers.size() != 0) {
            // Banner positions may exceed the list size and are wrapped here: with 10 wallpapers,
            // position 23 becomes index 3. The size check above prevents a modulo by zero.
            position %= this.activity.wallpapers.size();
            this.activity.lastIndex = this.activity.selectedIndex;
            this.activity.selectedIndex = position;
            if (this.activity.lastIndex != this.activity.selectedIndex) {
                this.activity.resetState();
            }

            RecyclerView.ViewHolder holder;
            // A page directly beside the remembered ad page shows that ad's cover view again,
            // keeping the native ad covered while it is not the selected page.
            if (Math.abs(this.activity.adPosition - this.activity.selectedIndex) == 1) {
                Logger.debug("rvbanner cover native ad");
                holder = this.activity.bannerRecycler.findViewHolderForAdapterPosition(this.activity.adPosition);
                if (holder instanceof ResPreAdapter.GoogleAdHolder) {
                    ((ResPreAdapter.GoogleAdHolder)holder).coverView.setVisibility(View.VISIBLE);
                }
            }

            // isAd 0 is a wallpaper page. The apply bar fades in over 1000 ms, and wallpaperType 0
            // chooses the still-picture icon and text while other values choose the moving ones.
            if (this.activity.wallpapers.get(this.activity.selectedIndex).isAd == 0) {
                this.activity.findViewById(R.id.re_aplay).setVisibility(View.VISIBLE);
                this.activity.fadeAnimation.setDuration(1000L);
                this.activity.findViewById(R.id.re_aplay).startAnimation(this.activity.fadeAnimation);
                if (this.activity.wallpapers.get(this.activity.selectedIndex).wallpaperType == 0) {
                    this.activity.bannerIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bpic_app_picicon));
                    this.activity.lockText.setText("the wallpaper for 3 days");
                } else {
                    this.activity.bannerIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                    this.activity.lockText.setText("the live  wallpaper for 3 days");
                }

                this.activity.bannerIcon.setVisibility(View.VISIBLE);
            } else {
                this.activity.findViewById(R.id.re_aplay).setVisibility(View.GONE);
                this.activity.bannerIcon.setVisibility(View.GONE);
                // An ad page is remembered as adPosition and its cover is hidden so the ad shows
                // through.
                this.activity.adPosition = this.activity.selectedIndex;
                holder = this.activity.bannerRecycler.findViewHolderForAdapterPosition(this.activity.adPosition);
                if (holder instanceof ResPreAdapter.GoogleAdHolder) {
                    ((ResPreAdapter.GoogleAdHolder)holder).coverView.setVisibility(View.GONE);
                }
            }

            this.activity.selectWallpaper();
        }
    }
}
