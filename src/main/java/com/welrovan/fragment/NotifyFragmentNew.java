/*
 * Drives a launcher side page that gathers weather, quick-launch app slots, memory boost and junk
 * clean shortcuts, a native ad, and server-fed lists of emoji, icons, wallpapers and apps. On view
 * creation, initViews wires each section's views, adapters and listeners in turn. On the first
 * creation, and after each view teardown, the fragment then requests the notify content, the
 * location used for weather, and an ad. Later page refreshes repeat those requests only while the
 * view exists, and the notify and weather requests are throttled to once an hour unless forced.
 * Request results go to callback objects that are given this fragment. Package-private methods
 * such as updateWeather and the section visibility setters are how same-package classes change the
 * page.
 */
package com.welrovan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivityNoEmoji;
import com.bp.ads.AdHelper;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.clean.junkclean.JunkCleanActivity;
import com.bp.clean.util.SizeFormatter;
import com.bp.applist.ConfigManager;
import com.bp.applist.MemoryUtils;
import com.bp.core.helper.TimeUtils;
import com.bp.launcher.request.LocalWeatherRequest;
import com.bp.launcher.request.YahooWeatherRequest;
import com.bp.launcher.activity.AppListActivity;
import com.bp.launcher.activity.EMOJListActivity;
import com.bp.launcher.activity.SearchActivity;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.adapter.NotifyGridAdapter;
import com.bp.launcher.adapter.NotifyListAdapter;
import com.bp.launcher.adapter.QuickAppAdapter;
import com.bp.launcher.adapter.WeatherAdapter;
import com.bp.launcher.model.weather.City;
import com.bp.launcher.model.weather.Condition;
import com.bp.launcher.model.weather.Forecast;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.launcher.model.weather.Weather;
import com.bp.launcher.widget.CanStopScrollViewPager;
import com.bp.launcher.widget.DividerHorizontal;
import com.bp.launcher.widget.DividerVerticalLeft;
import com.bp.launcher.widget.MyRecyclerView;
import com.bp.launcher.widget.NotifyGridItemDecoration;
import com.bp.model.NotifyResModel;
import com.bp.model.QuicAppModle;
import com.bp.net.NotifyRequest;
import com.bp.util.AppUtils;
import com.bp.util.Analytics;
import com.bp.applist.DensityUtil;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.bp.util.Preferences;
import com.bp.widget.DonutProgress;
import com.bp.widget.NoPaddingTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bp.hd.flame.animal.live.wallpapers.R;

public class NotifyFragmentNew extends PageFragment implements View.OnClickListener {
    int emojiItemHeight;
    NotifyListAdapter emojiAdapter;
    NotifyListAdapter iconAdapter;
    NotifyGridAdapter appsAdapter;
    private View rootView;
    private TextView cityText;
    private NoPaddingTextView tempText;
    private TextView condText;
    private ImageView weatherIcon;
    ViewGroup weatherUpdateView;

    int iconItemHeight;
    int wallpaperItemHeight;
    int appItemHeight;
    String iconPrefix;

    RecyclerView wallpaperRecycler;
    RecyclerView appsRecycler;
    NotifyGridAdapter wallpaperAdapter;
    private WeatherAdapter forecastAdapter;

    private TextView updateTimeText;
    RecyclerView emojiRecycler;
    private RecyclerView iconsRecycler;

    private View personalizationView;

    /**
     * Device memory total, read once in onCreate; it is the divisor for every free-memory
     * percentage computed in getBoostPercent.
     */
    private long totalMemory;

    private TextView boostProgressText;
    private TextView boostUnitText;
    private TextView junkProgressText;
    private TextView junkUnitText;
    private DonutProgress boostProgress;
    private DonutProgress junkProgress;
    /**
     * Free-memory percentage shown in the boost ring when the view is built; boostPercentAfter
     * holds the reading taken again after a boost result.
     */
    private int boostPercent;
    private int boostPercentAfter;
    private RecyclerView quickAppRecycler;
    QuickAppAdapter quickAppAdapter;

    /**
     * Content lists for the sections. A non-empty wallpaperItems is the condition that lets
     * refreshNotify apply its one-hour throttle; while it is empty, every call fetches.
     */
    List<NotifyResModel> wallpaperItems = new ArrayList<NotifyResModel>();
    List<NotifyResModel> iconItems = new ArrayList<NotifyResModel>();
    List<NotifyResModel> appItems = new ArrayList<NotifyResModel>();
    List<NotifyResModel> emojiItems = new ArrayList<NotifyResModel>();
    /**
     * One slot per visible quick-app position, rebuilt with indexes 0 to quickAppCount-1 on each
     * view creation and filled from stored preferences.
     */
    List<QuicAppModle> quickApps = new ArrayList<>();
    private List<Forecast> forecasts = new ArrayList<>();
    /**
     * Number of quick-app slots that fit the row, set by calcQuickAppCount from the screen width
     * and never above 6.
     */
    private int quickAppCount;
    private MyRecyclerView forecastRecycler;
    private View emojiSection;
    private View iconSection;
    private View wallpaperSection;
    private View appsSection;
    private View cleanContainer;
    /**
     * 上一次获取notify时间戳
     */
    private long lastNotifyTime = 0L;

    /**
     * Time of the last location and weather request; refreshLocation skips non-forced calls within
     * an hour of it.
     */
    private long lastWeatherTime = 0L;
    /**
     * Starts true, so the first onViewCreated loads data; onDestroyView sets it back so a
     * recreated view reloads, and onPageRefresh does nothing while it is true.
     */
    private boolean viewDestroyed = true;

    RelativeLayout weatherLayout;
    FrameLayout adContainer;

    /**
     * Host activity stored in onAttach; used as context for intents, layouts and the ad, and
     * checked for null before some of those uses.
     */
    Activity activity;
    String logTag = "NotifyFragmentNew";
    /**
     * Screen width from onCreate; it sizes the quick-app items and gaps and the forecast divider,
     * so onCreate must run before initViews.
     */
    private int screenWidth;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(logTag + ": onActivityCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
        Logger.debug(logTag + ": onAttach");
    }

    @Override
    public void onClick(View view) {
        // Each clickable id registered by the init methods is routed here; ids not listed are
        // ignored.
        switch (view.getId()) {
            case R.id.rl_boost_clean:
                Analytics.logEvent("L_Notification", "Boost_Click", null, 0L);
                // Prefers the home activity's own boost flow; without one, it opens the boost
                // screen directly with request code 9857, and the result goes to the activity
                // rather than to this fragment.
                if (BpApplication.getHomeActivity() != null) {
                    BpApplication.getHomeActivity().startBoost(false, true);
                } else if (activity != null) {
                    Intent intent = new Intent(activity, BoostCleanActivity.class);
                    intent.putExtra("fromleft", true);
                    activity.startActivityForResult(intent, 9857);
                }
                break;
            case R.id.rl_junk_clean:
                Analytics.logEvent("L_Notification", "Clean_Click", null, 0L);
                if (activity != null) {
                    Intent intent2 = new Intent(activity, JunkCleanActivity.class);
                    intent2.putExtra("fromleft", true);
                    activity.startActivityForResult(intent2, 9858);
                }
                break;
            // These branches call the home activity without a null check, so they need it to exist
            // when tapped.
            case R.id.iv_wallpaper_more:
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromLauncher", true);
                BpApplication.getHomeActivity().startActivityWithAnimAndBundle(ActMainActivityNoEmoji.class, bundle);
                break;
            case R.id.iv_icon_more:
                BpApplication.getHomeActivity().startActivityWithAnim(ThemeListActivity.class);
                break;
            case R.id.iv_emoji_more:
                BpApplication.getHomeActivity().startActivityWithAnim(EMOJListActivity.class);
                break;

            case R.id.rl_search:
                Analytics.logEvent("L_Notification", "search click", null, 0L);
                BpApplication.getHomeActivity().startActivityWithAnim(SearchActivity.class);
                break;
            // Manual weather refresh; unlike page refreshes, it bypasses the one-hour throttle.
            case R.id.weather_update_ui:
                refreshWeather();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(logTag + ": onCreate");
        // Read once per fragment instance, not per view, so a recreated view reuses these values.
        totalMemory = MemoryUtils.getTotalMemory(BpApplication.getInstance());
        screenWidth = DensityUtil.getScreenWidth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(logTag + ": onCreateView");
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.notify_page1, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        Logger.debug(logTag + ": onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        Logger.debug(logTag + ": onDestroyView");
    }

    @Override
    public void onDetach() {
        Logger.debug(logTag + ": onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        Logger.debug(logTag + ": onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.debug(logTag + ": onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Logger.debug(logTag + ": onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.debug(logTag + ": onStop");
        super.onStop();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Loads only on the first creation or after a teardown. If refreshNotify or
        // refreshLocation throws, the outer catch skips the steps after it.
        if (viewDestroyed) {
            try {
                refreshNotify();
                refreshLocation(false);
                // Nested so that a failing ad load is logged on its own and cannot reach the outer
                // handler.
                try {
                    loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        viewDestroyed = false;
        Logger.debug(logTag + ": onViewCreated");
    }

    @SuppressLint("ResourceAsColor")
    private void initViews(View view) {
        // The order follows the page layout. Quick apps and weather need screenWidth from
        // onCreate, and the weather section uses iconPrefix as it is when the adapter is built.
        initSearch(view);
        initQuickAppSection(view);
        initWeatherSection(view);
        adContainer = view.findViewById(R.id.frame_ad_container);
        personalizationView = view.findViewById(R.id.rl_personalization);

        initBoostClean(view);

        initEmoji(view);

        initIcons(view);

        initWallpaperSection(view);

        initAppsSection(view);
    }

    private void initWallpaperSection(View view) {
        wallpaperSection = view.findViewById(R.id.rl_wallpaper);
        view.findViewById(R.id.iv_wallpaper_more).setOnClickListener(this);

        wallpaperRecycler = view.findViewById(R.id.rv_wallpaper);

        wallpaperAdapter = new NotifyGridAdapter(false);

        // The layout task is queued on the view, so it runs later on the UI thread, after the
        // adapter and layout manager below are set.
        wallpaperRecycler.post(new NotifyWallpaperLayoutTask(this));
        GridLayoutManager gm = new GridLayoutManager(activity, 2);
        NotifyGridItemDecoration decoration = new NotifyGridItemDecoration(activity, 6, 6);
        wallpaperRecycler.setAdapter(wallpaperAdapter);
        wallpaperRecycler.setLayoutManager(gm);
        wallpaperRecycler.addItemDecoration(decoration);

        // The wallpaper grid uses a two-column layout with 6 and 6 spacing passed to the
        // decoration.
        wallpaperAdapter.setListener(new WallpaperClickListener(this));
    }

    private void initWeatherSection(View view) {
        weatherLayout = view.findViewById(R.id.rl_weather);
        weatherIcon = view.findViewById(R.id.iv_today_icon);
        tempText = view.findViewById(R.id.tv_today_temp);
        tempText.setText("");
        condText = view.findViewById(R.id.tv_today_cond);
        condText.setText("");
        forecastRecycler = view.findViewById(R.id.rv_forecast);
        ((CanStopScrollViewPager) BpApplication.getHomeActivity().getViewPager()).setTargetView(forecastRecycler);
        tempUnitText = view.findViewById(R.id.tv_temp_du);
        // Hidden until updateWeather shows a temperature, so no lone degree sign appears on an
        // empty card.
        tempUnitText.setVisibility(View.GONE);

        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        forecastRecycler.setLayoutManager(lm);

        // The adapter shares the forecasts list, so updateWeather edits this list in place and
        // then only notifies the adapter.
        forecastAdapter = new WeatherAdapter(forecasts, iconPrefix);
        forecastRecycler.setAdapter(forecastAdapter);
        // The gap is 8.3% of the screen width; for example, 1080 px gives 89.64 px.
        DividerVerticalLeft dvh = new DividerVerticalLeft(screenWidth * 0.083f);
        forecastRecycler.addItemDecoration(dvh);

        cityText = view.findViewById(R.id.tv_city);
        cityText.setText("");
        updateTimeText = view.findViewById(R.id.tv_update_time);
        weatherUpdateView = view.findViewById(R.id.weather_update_ui);
        weatherUpdateView.setOnClickListener(this);
    }

    public static NotifyFragmentNew newInstance() {
        NotifyFragmentNew fragment = new NotifyFragmentNew();
        // Gives the fragment an empty arguments bundle so later code can add to it.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private synchronized void refreshWeather() {
        // The clickable flag works as a busy guard: the first tap disables the view and shows the
        // updating text, and taps while it is disabled return here. The synchronized modifier
        // makes the check and the set one step.
        if (!weatherUpdateView.isClickable()) {
            return;
        }

        weatherUpdateView.setClickable(false);
        if (updateTimeText != null) {
            updateTimeText.setText(BpApplication.getAppContext().getString(R.string.updating));
        }

        // Passing true skips the interval check in refreshLocation.
        refreshLocation(true);
    }

    /**
     * Makes the empty slots anew on each view creation; bindQuickAppPackages then fills them.
     */
    private void createQuickAppModels() {
        quickApps.clear();
        for (int i = 0; i < quickAppCount ; i++) {
            QuicAppModle q = new QuicAppModle();
            q.index = i;
            quickApps.add(q);
        }
    }

    final void bindQuickAppPackages() {
        List<QuicAppModle> bpQUickApp = BpApplication.preferences.getQuickApps();
        // Sorts the stored entries, using the ordering QuicAppModle defines, before they are
        // matched to slots.
        Collections.sort(bpQUickApp);
        for (int i = 0; i < bpQUickApp.size(); i++) {
            QuicAppModle model = bpQUickApp.get(i);
            for (int j = 0; j < quickApps.size(); j++) {
                QuicAppModle q = quickApps.get(j);
                // Copies the stored package and app into the slot with the same index. Stored
                // entries with an index at or above quickAppCount find no slot and are dropped,
                // slots with no match keep their current values, and with duplicate indexes the
                // later entry wins.
                if (q.index == model.index) {
                    q.pkgName = model.pkgName;
                    q.app = model.app;
                }
            }
        }
    }

    /**
     * Despite the name, the value is the share of memory still available. For example, 1.5 GB free
     * of 4 GB gives 0.375, which becomes 37 after truncation.
     */
    private int getBoostPercent() {
        int percent = 0;
        try {
            float availMem = MemoryUtils.getAvailableMemory(BpApplication.getInstance());
            float targetAvail = availMem / totalMemory;
            percent = (int) (targetAvail * 100);
        } catch (Exception e) {
            percent = 0;
        }
        return percent;
    }

    private void loadAd() {
        if (activity == null) {
            return;
        }
        // Does nothing before onAttach. The ad unit id comes from a string resource, and
        // NativeAdRenderer receives the loaded ad with a reference to this fragment.
        AdHelper.loadNativeAd(activity, AppUtils.getString(R.string.google_native_notify_id), new NativeAdRenderer(this));
    }

    /**
     * Nothing needs stopping when the page leaves view.
     */
    @Override
    public void onPageHidden() {
    }

    private void showUpdateTime() {
        try {
            if (updateTimeText != null) {
                // Shows the stored location update time formatted by TimeUtils; any formatting
                // error is only logged, leaving the previous text.
                String timeStr = TimeUtils.formatTime(BpApplication.getAppContext(), ConfigManager.getInstance().getLocationUpdate());
                updateTimeText.setText(timeStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageRefresh() {
        // The event is logged on every refresh, even when the view is gone and nothing else
        // happens.
        Analytics.logEvent("L_DeskTop", "Notify_UI", null, 0L);
        Log.i(logTag, "isViewDestroy = " + viewDestroyed);
        if (viewDestroyed) {
            return;
        }
        try {
            refreshNotify();
            refreshLocation(false);
            try {
                loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshNotify() {
        long now = System.currentTimeMillis();
        // Skips the fetch only when content already exists and less than an hour (3,600,000 ms)
        // has passed. For example, a call 30 minutes after a successful load returns here, while a
        // call with empty wallpaperItems always fetches.
        if (wallpaperItems != null && wallpaperItems.size() != 0 && now - lastNotifyTime < getIntervalMillis(1)) {
            Logger.warn("WARN:  --> Refresh notify interval is too short");
            return;
        }
        // The timestamp is set before the request, so the hour counts from the attempt whether or
        // not it succeeds.
        lastNotifyTime = now;
        Logger.debug(logTag + " load notify !!!");
        NotifyRequest request = new NotifyRequest();
        Log.i(logTag, "url = " + request.getUrl());
        request.request(new PersonalizationCallback(this));
    }

    /**
     * Opens the app list to pick the app of a quick-app slot; the row is refreshed on the result.
     */
    void editQuickApp(int index) {
        // Starts the picker from the fragment with request code 1, passing the slot index under
        // param_name, so the result returns to this fragment's onActivityResult.
        Intent intent = new Intent(activity, AppListActivity.class);
        intent.putExtra("param_name", index);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any OK result delivered to this fragment rereads the
        // quick apps from preferences.
        if (resultCode == Activity.RESULT_OK) {
            refreshQuickApps();
        }
    }

    public void refreshQuickApps() {
        // Rebinds into the existing slots without recreating them, then hands them to the adapter;
        // it needs initQuickAppSection to have run first.
        bindQuickAppPackages();
        quickAppAdapter.setApps(quickApps);
    }

    private void initSearch(View view) {
        view.findViewById(R.id.rl_search).setOnClickListener(this);
    }

    private void initBoostClean(View view) {
        cleanContainer = view.findViewById(R.id.rl_clean_container);
        view.findViewById(R.id.rl_boost_clean).setOnClickListener(this);
        view.findViewById(R.id.rl_junk_clean).setOnClickListener(this);
        boostProgressText = view.findViewById(R.id.tv_boost_progress);
        boostUnitText = view.findViewById(R.id.tv_boost_unit);
        junkProgressText = view.findViewById(R.id.tv_junk_progress);
        junkUnitText = view.findViewById(R.id.tv_junk_unit);
        boostProgress = view.findViewById(R.id.boost_clean_progress);
        junkProgress = view.findViewById(R.id.junk_clean_progress);
        // Shows the current free-memory percentage both as the number and as the ring progress.
        boostPercent = getBoostPercent();
        boostProgressText.setText(boostPercent + "");
        boostProgress.setProgress(boostPercent);
    }

    private void initEmoji(View view) {
        emojiSection = view.findViewById(R.id.rl_emoji);
        view.findViewById(R.id.iv_emoji_more).setOnClickListener(this);
        emojiRecycler = view.findViewById(R.id.rv_emoji);
        emojiAdapter = new NotifyListAdapter();
        emojiRecycler.post(new NotifyEmojiLayoutTask(this));
        LinearLayoutManager lm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Emoji and icon lists are vertical, with a 10-unit horizontal divider between rows.
        DividerHorizontal dh = new DividerHorizontal(10);
        emojiRecycler.setLayoutManager(lm);
        emojiRecycler.setAdapter(emojiAdapter);
        emojiRecycler.addItemDecoration(dh);
        emojiAdapter.setOnNotifyItemClickListener(new EmojiClickListener(this));
    }

    private void initIcons(View view) {
        iconSection = view.findViewById(R.id.rl_icons);
        view.findViewById(R.id.iv_icon_more).setOnClickListener(this);
        iconsRecycler = view.findViewById(R.id.rv_icons);
        iconAdapter = new NotifyListAdapter();
        iconsRecycler.post(new NotifyIconLayoutTask(this));
        LinearLayoutManager lm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        DividerHorizontal dh = new DividerHorizontal(10);

        iconsRecycler.setLayoutManager(lm);
        iconsRecycler.setAdapter(iconAdapter);
        iconsRecycler.addItemDecoration(dh);
        iconAdapter.setOnNotifyItemClickListener(new IconClickListener(this));
    }

    private void initQuickAppSection(View view) {
        // Item width is 8.06% and gap 8.33% of the screen width; these feed both the slot count
        // and the divider.
        int itemWidth = (int) (screenWidth * 0.0806f);
        int spacing = (int) (screenWidth * 0.0833f);
        quickAppCount = calcQuickAppCount(screenWidth, itemWidth, spacing);
        quickAppRecycler = view.findViewById(R.id.rv_app_quick);

        quickAppAdapter = new QuickAppAdapter();
        quickAppAdapter.setItemWidth(itemWidth);
        quickAppAdapter.setOnAppActionListener(new QuickAppItemListener(this));

        LinearLayoutManager glm = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        DividerVerticalLeft dvh = new DividerVerticalLeft(spacing);
        quickAppRecycler.setLayoutManager(glm);
        quickAppRecycler.addItemDecoration(dvh);
        quickAppRecycler.setAdapter(quickAppAdapter);
        // Slots must exist before binding, because bindQuickAppPackages only fills slots that are
        // already in quickApps.
        createQuickAppModels();
        bindQuickAppPackages();
        quickAppAdapter.setApps(quickApps);
        // A new NotifyRefreshCallback is registered with Preferences on every view creation.
        Preferences.getInstance().registerListener(new NotifyRefreshCallback(this));
    }

    // How many quick app items fit into 90% of the width, capped at 6.
    private int calcQuickAppCount(int rowWidth, int itemWidth, int spacing) {
        // Counts items of itemWidth plus a gap, with one extra gap added because n items need
        // only n-1 gaps. Example: width 1080 gives itemWidth 87, spacing 89, (972 + 89) / 176 = 6.
        int count = (int) ((rowWidth * 0.9 + spacing) / (spacing + itemWidth));
        Logger.debug("quick app : item num = " + count);
        // Widths that fit more than six items are clamped to 6.
        return count <= 6 ? count : 6;
    }

    /**
     * The section setters below need their init method to have run, since they dereference the
     * section views directly.
     */
    void setWallpaperVisible(boolean visiable) {
        if (visiable) {
            wallpaperSection.setVisibility(View.VISIBLE);
        } else {
            wallpaperSection.setVisibility(View.GONE);
        }
    }

    private void initAppsSection(View view) {
        appsSection = view.findViewById(R.id.rl_apps);
        appsRecycler = view.findViewById(R.id.rv_apps);
        appsAdapter = new NotifyGridAdapter(true);

        appsRecycler.post(new NotifyAppLayoutTask(this));
        GridLayoutManager gm = new GridLayoutManager(activity, 2);
        NotifyGridItemDecoration decoration = new NotifyGridItemDecoration(activity, 6, 6);
        appsRecycler.setAdapter(appsAdapter);
        appsRecycler.setLayoutManager(gm);
        appsRecycler.addItemDecoration(decoration);

        appsAdapter.setListener(new NotifyGpClickListener(this));
    }

    void showWeatherLayout(boolean visiable) {
        if (activity != null) {
            // runOnUiThread runs the change at once on the UI thread and otherwise queues it, so
            // any thread may call this; nothing happens while activity is null.
            activity.runOnUiThread(new WeatherVisibilityRunnable(this, visiable));
        }
    }

    void setEmojiVisible(boolean visiable) {
        if (visiable) {
            emojiSection.setVisibility(View.VISIBLE);
        } else {
            emojiSection.setVisibility(View.GONE);
        }
    }

    void setIconsVisible(boolean visiable) {
        if (visiable) {
            iconSection.setVisibility(View.VISIBLE);
        } else {
            iconSection.setVisibility(View.GONE);
        }
    }

    void setAppsVisible(boolean visiable) {
        if (visiable) {
            appsSection.setVisibility(View.VISIBLE);
        } else {
            appsSection.setVisibility(View.GONE);
        }
    }

    private void updateJunkProgress(long junkSize) {
        try {
            String[] junkStr = SizeFormatter.formatSize(junkSize);
            // The formatter's result is used only when it splits into exactly a number and a unit,
            // and only when both text views exist.
            if (junkStr != null && junkStr.length == 2 && junkUnitText != null && junkProgressText != null) {
                junkProgressText.setText(junkStr[0]);
                junkUnitText.setText(junkStr[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showJunkResult(long junkSize) {
        updateJunkProgress(junkSize);
        // A size of zero means nothing was found, so the already-clean message is shown; this
        // dereferences activity.
        if (junkSize == 0) {
            Toast toast = Toast.makeText(BpApplication.getAppContext(), activity.getString(R.string.junk_clean_already), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    void setPersonalizationVisible(boolean visiable) {
        if (visiable) {
            personalizationView.setVisibility(View.VISIBLE);
        } else {
            personalizationView.setVisibility(View.GONE);
        }
    }

    void updateWeather(Weather weather) {
        // A missing weather result hides the whole weather card.
        if (weather == null) {
            showWeatherLayout(false);
            return;
        }
        showWeatherLayout(true);
        showUpdateTime();
        List<Forecast> list = weather.forecasts;
        // An empty or missing forecast list leaves the previous forecasts and texts in place, even
        // though the card is shown.
        if (list != null && list.size() > 0) {
            forecasts.clear();
            // Copies up to four entries; a shorter list shows all it has.
            int size = Math.min(list.size(), 4);
            for (int i = 0; i < size; i++) {
                Forecast f = list.get(i);
                // Each copied forecast gets the fragment's iconPrefix, the same value the adapter
                // was built with.
                f.iconPrefix = iconPrefix;
                forecasts.add(f);
            }
            // The first forecast also supplies today's large icon.
            Forecast rf = forecasts.get(0);
            if (rf != null) {
                ImageLoader.load(weatherIcon, rf.getIconUrl());
            }
            forecastAdapter.notifyDataSetChanged();
            // Once forecasts exist, the current observation, its condition and the location are
            // dereferenced without null checks.
            Condition condition = weather.current_observation.condition;
            tempText.setText(condition.temperature + "");
            tempUnitText.setVisibility(View.VISIBLE);
            condText.setText(condition.text);
            cityText.setText(weather.location.city);
            if (weather != null) {
                City city = weather.location;
                // The city is saved to ConfigManager only when the location and its name are
                // present.
                if (city != null && city.city != null) {
                    ConfigManager.getInstance().setLocationCity(weather.location.city);
                }
            }
        }
    }

    private void setHomePage(int position) {
        BpApplication.getHomeActivity().setCurrentPage(position);
    }

    /**
     * Degree-unit text beside the temperature; initWeatherSection hides it and updateWeather shows
     * it.
     */
    private NoPaddingTextView tempUnitText;

    /**
     * The request is sent with the given location, and its result goes to WeatherUpdateCallback,
     * which holds this fragment.
     */
    public void requestWeather(LocationModel location) {
        YahooWeatherRequest weatherRequest = new YahooWeatherRequest();
        weatherRequest.setLocation(location);
        weatherRequest.request(new WeatherUpdateCallback(this));
    }

    public void refreshLocation(boolean forcefully) {
        long nowTime = System.currentTimeMillis();
        // Non-forced calls within an hour of the last request return early. For example, a page
        // refresh 20 minutes after the last request does nothing here.
        if (!forcefully) {
            if (nowTime - lastWeatherTime < getIntervalMillis(1)) {
                Logger.warn("WARN:  --> Refresh notify interval is too short");
                return;
            }
        }
        // As in refreshNotify, the time is recorded before the request, so a failed lookup still
        // starts the hour.
        lastWeatherTime = nowTime;

        LocalWeatherRequest localWeatherRequest = new LocalWeatherRequest();
        localWeatherRequest.request(new WeatherLocationCallback(this));
    }

    public void showBoostResult(long releasedSize) {
        try {
            String resultStr = "";
            // A zero or negative size gives the optimal message; otherwise the size, formatted by
            // the platform Formatter, is followed by the released suffix.
            if (releasedSize <= 0) {
                resultStr = activity.getString(R.string.optimal_now);
            } else {
                resultStr = Formatter.formatFileSize(BpApplication.getAppContext(), releasedSize) + activity.getString(R.string.boost_released);
            }
            Toast toast = Toast.makeText(BpApplication.getAppContext(), resultStr, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The ring is reread after the boost, so it shows the new free-memory share rather
            // than the one from view creation.
            boostPercentAfter = getBoostPercent();
            boostProgressText.setText(boostPercentAfter + "");
            boostProgress.setProgress(boostPercentAfter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 0: ten minutes, 1: one hour
    private long getIntervalMillis(int type) {
        if (type == 0) {
            return 10 * 60 * 1000L;
        } else if (type == 1) {
            return 60 * 60 * 1000L;
        }
        // Any other type returns 0, under which an elapsed time of zero or more is never too
        // short, so no refresh is throttled.
        return 0;
    }
}
