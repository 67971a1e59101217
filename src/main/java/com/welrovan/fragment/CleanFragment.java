/*
 * Shows two donut gauges. One shows available memory as a percent of total and opens the boost
 * cleaner on a tap. The other shows the junk size and opens the junk cleaner. Total memory is read
 * in onCreate and used when initViews fills the gauges during onCreateView. A native ad is
 * requested through AdHelper on the first view creation and on each later page refresh, and
 * firstLoad is reset when the view is destroyed.
 */
package com.welrovan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.ads.AdHelper;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.clean.junkclean.JunkCleanActivity;
import com.bp.clean.util.SizeFormatter;
import com.bp.applist.MemoryUtils;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.widget.DonutProgress;

public class CleanFragment extends PageFragment implements View.OnClickListener {

     Activity activity;
    /**
     * junkProgress : progress of junk size
     */
    private DonutProgress junkProgress, boostProgress;
/**
     * layout : main content layout
     */
    ConstraintLayout layout;
    /**
     * boostText : 显示boost的百分比
     * junkText : junk 大小
     * junkUnitText : junk 的单位
     */
    private TextView boostText, junkText, junkUnitText;

    /**
     * adContainer : ad 占位
     */
     FrameLayout adContainer;
    /**
     * totalSize : total of memory size
     */
    private long totalSize;
    /**
     * first load ad
     */
    private boolean firstLoad = true;
    /**
     * Holds the boost percent, which is computed once in initViews and not recomputed on later
     * page refreshes.
     */
    private int progressValue;
     View contentView;

    /**
     * Divides available memory by the total read in onCreate, using float division. For example,
     * 1.5 GB free of 3 GB gives (1.5 / 3) * 100 = 50, and the int cast cuts 33.9 down to 33. Any
     * exception leaves the result at 0.
     */
    private int computeBoostPercent() {
        int percent = 0;
        try {
            float ramAvailable = MemoryUtils.getAvailableMemory(BpApplication.getInstance());
            percent = (int) ((ramAvailable / totalSize) * 100);
        } catch (Exception e) {
        }
        return percent;
    }

    @Override
    public void onPageHidden() {
        // Resets the junk gauge to the zero size each time the page is hidden.
        updateJunkSize(0);
    }

    @Override
    public void onPageRefresh() {
        Analytics.logEvent("L_DeskTop", "Clean_UI", null, 0L);
        // The first ad is requested in onViewCreated, so a refresh only requests another ad after
        // that point.
        if (!firstLoad) {
            try {
                loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAd() {
        // Before onAttach there is no activity, so no ad is requested.
        if (activity == null) {
            return;
        }

        // The ad is loaded against the home activity rather than this fragment's activity. Results
        // go to CleanNativeAdListener, which holds this fragment.
        AdHelper.loadNativeAd(BpApplication.getHomeActivity(), AppUtils.getString(R.string.google_native_boost_id),
                new CleanNativeAdListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        // An exception from starting either screen is printed and the tap is dropped.
        try {
            switch (view.getId()) {
                case R.id.rl_boost_progress: // boost
                    Analytics.logEvent("Clean_Boost", "Boost_Click", null, 0L);
                    // Boost goes through the home activity when one is present. Otherwise
                    // BoostCleanActivity is started directly with the same fromleft flag that the
                    // junk screen receives.
                    if (BpApplication.getHomeActivity() != null) {
                           BpApplication.getHomeActivity().startBoost(false, true);
                    } else if (activity != null) {
                        Intent intent = new Intent(activity, BoostCleanActivity.class);
                        intent.putExtra("fromleft", true);
                        activity.startActivityForResult(intent, 9857);
                    }
                    break;
                case R.id.rl_junk_progress: // junk clean
                    Analytics.logEvent("Clean_Boost", "Clean_Click", null, 0L);
                    // Junk clean always opens its own activity, so it needs the fragment to be
                    // attached.
                    if (activity != null) {
                        Intent intent = new Intent(activity, JunkCleanActivity.class);
                        intent.putExtra("fromleft", true);
                        activity.startActivityForResult(intent, 9858);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read before onCreateView so that computeBoostPercent in initViews has a total to
        // divide by.
        totalSize = MemoryUtils.getTotalMemory(BpApplication.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.left_page_clean, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag lets the next onViewCreated request a fresh ad for the new view.
        firstLoad = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (firstLoad) {
            try {
                loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flag is cleared after the first view, so later ads come only from onPageRefresh.
        firstLoad = false;
    }

    private void initViews(View view) {
        layout = view.findViewById(R.id.left_clean_parent);
        view.findViewById(R.id.rl_boost_progress).setOnClickListener(this);
        view.findViewById(R.id.rl_junk_progress).setOnClickListener(this);
        boostProgress = view.findViewById(R.id.boost_clean_progress);
        junkProgress = view.findViewById(R.id.junk_clean_progress);
        boostText = view.findViewById(R.id.tv_boost_progress);
        junkText = view.findViewById(R.id.tv_junk_progress);
        junkUnitText = view.findViewById(R.id.tv_junk_unit);
        progressValue = computeBoostPercent();
        boostText.setText(progressValue + "");
        boostProgress.setProgress(progressValue);
        // The number is shown in boostText, so the donuts' built-in text is turned off.
        boostProgress.setShowText(false);
        junkProgress.setShowText(false);
        // The junk gauge starts at the zero size until another size is supplied.
        updateJunkSize(0);
        contentView = view.findViewById(R.id.line);
        adContainer = view.findViewById(R.id.fl_ad_cotainer);
    }

    /**
     * SizeFormatter must return exactly two parts, which go to junkText and junkUnitText. Any
     * other shape, or views that are not created yet, leaves the text unchanged. Exceptions are
     * printed.
     */
    private void updateJunkSize(long junkSize) {
        String[] result = null;
        try {
            result = SizeFormatter.formatSize(junkSize);
            if (result != null && result.length == 2 && junkUnitText != null && junkText != null) {
                junkText.setText(result[0]);
                junkUnitText.setText(result[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
