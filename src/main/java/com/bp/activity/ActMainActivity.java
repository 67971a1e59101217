package com.bp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.EmojiHistory;
import com.bp.model.EmojiType;
import com.bp.net.ConfigFetcher;
import com.bp.widget.PopEmojiShare;
import com.google.android.material.tabs.TabLayout;
import com.welrovan.fragment.EmojiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper main screen with the emoji tab bar under it: tab 0 holds the recent emoji, the
 * others one emoji type each from the server. Picking an emoji makes it recent and opens its share
 * popup. The wallpaper work is the no-emoji screen's.
 */
public class ActMainActivity extends ActMainActivityNoEmoji {

    TabLayout emojiTabs;
    ViewPager emojiPager;
    EmojiPagerAdapter emojiPagerAdapter;
    List<EmojiFragment> emojiFragments = new ArrayList<>();
    EmojiFragment recentEmojiFragment;
    EmojiHistory resourceProvider;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resourceProvider is set in initEmojiViews. The recent-emoji history is written back once
        // the screen is destroyed.
        this.resourceProvider.save();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_activity_main;
    }

    @Override
    protected void onStartCreateView(Bundle bundle) {
        super.onStartCreateView(bundle);
        // The super call comes first, so the wallpaper views exist before the emoji tabs and pager
        // are added.
        initEmojiViews();
    }

    private void initEmojiViews() {
        this.resourceProvider = EmojiHistory.getInstance();
        this.emojiTabs = findViewById(R.id.emoji_tabs);
        TabLayout.Tab recent = this.emojiTabs.newTab();
        View recentTabView = View.inflate(this, R.layout.item_emoji_recent_tab, null);
        ((ImageView) recentTabView.findViewById(R.id.iv_tab_emoji)).setImageResource(R.drawable.emoji_recent);
        recent.setCustomView(recentTabView);
        // The recent tab takes position 0 without being selected, so it matches page 0 of the
        // pager.
        this.emojiTabs.addTab(recent, 0, false);
        this.recentEmojiFragment = EmojiFragment.newInstance(-1);
        this.recentEmojiFragment.setOnEmojiSelectedListener(new EmojiSelectListener(this));
        // The recent page starts from the saved history. The other pages come from the server
        // answer.
        this.recentEmojiFragment.setEmojiTypes(this.resourceProvider.getHistory());
        this.emojiFragments.add(this.recentEmojiFragment);
        this.emojiPager = findViewById(R.id.emoji_vp);
        this.emojiPagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        this.emojiPager.setAdapter(this.emojiPagerAdapter);
        // Tabs and pages for the server's emoji types are added when this answer arrives. Until
        // then only the recent page exists.
        new ConfigFetcher().fetch(new EmojiResponseHandler(this));
    }

    /** Opens the share popup of the picked emoji. */
    final void applyEmoji(EmojiType emoji) {
        new PopEmojiShare(this, emoji).showPopWindow(getWallpaperRootView());
    }

    /** Page n shows emojiFragments n; notified whenever the list grows. */
    class EmojiPagerAdapter extends FragmentPagerAdapter {
        EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return emojiFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return emojiFragments.get(position);
        }
    }
}
