/*
 * A launcher page that shows a digital clock with date, weekday and city texts, plus shortcut
 * icons. updateDial, called from onPageRefresh, reads the calendar lines from HomeUtils, sets the
 * four clock-digit images directly and posts the text updates through the activity's
 * runOnUiThread. A tap on a shortcut launches the package set in ConfigManager. Failing that, it
 * launches a fixed default package if installed, or otherwise passes the entry name to the
 * activity's quickEntryHandler. The viewDestroyed flag is false only between onCreateView and
 * onDestroyView, and every dial update returns early while it is true.
 */
package com.welrovan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.ConfigManager;
import com.bp.applist.HomeUtils;
import com.bp.launcher.activity.HomeActivity;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.util.Logger;

public class QuickEntryFragment extends PageFragment implements View.OnClickListener, View.OnLongClickListener {
    private View rootView;

    private ImageView facebookIcon;
    private ImageView gmpsIcon;
    private ImageView musicIcon;
    private ImageView chromeIcon;
    private ImageView youtubeIcon;
    private ImageView playIcon;
    private ImageView hourDigit1;
    private ImageView hourDigit2;
    private ImageView minuteDigit1;
    private ImageView minuteDigit2;

    TextView cityText;
    TextView weekText;
    TextView dateText;

    /**
     * Set in onAttach by casting the host activity; reportClick, the text posts and openWidgetPage
     * go through this field.
     */
    private HomeActivity homeActivity;

    /**
     * Starts true so dial updates before onCreateView do nothing; onCreateView clears it once
     * views are bound, and onDestroyView sets it again.
     */
    private boolean viewDestroyed = true;

    // Pads the number to four digits and returns each digit as its own string.
    private String[] splitDigits(String digitString) {
        // parseInt throws NumberFormatException on non-numeric input, which updateDial catches.
        // Example: "930" becomes "0930", then {"0","9","3","0"}. A value above 9999 keeps all its
        // digits and yields more than four entries.
        digitString = String.format("%04d", Integer.parseInt(digitString));

        String[] digits = new String[digitString.length()];
        for (int i = 0; i < digitString.length(); i++) {
            digits[i] = String.valueOf(digitString.charAt(i));
        }
        return digits;
    }

    /**
     * Does nothing when the fragment has no HomeActivity or the activity has no handler; otherwise
     * it hands over the entry name.
     */
    private void reportClick(String name) {
        if (homeActivity != null && homeActivity.quickEntryHandler != null) {
            homeActivity.quickEntryHandler.onEntryClick(name);
        }
    }


    /**
     * Any string other than "1" to "9", null included, falls back to the zero image.
     */
    private int digitDrawable(String digit) {
        if ("1".equals(digit)) {
            return R.drawable.n1;
        } else if ("2".equals(digit)) {
            return R.drawable.n2;
        } else if ("3".equals(digit)) {
            return R.drawable.n3;
        } else if ("4".equals(digit)) {
            return R.drawable.n4;
        } else if ("5".equals(digit)) {
            return R.drawable.n5;
        } else if ("6".equals(digit)) {
            return R.drawable.n6;
        } else if ("7".equals(digit)) {
            return R.drawable.n7;
        } else if ("8".equals(digit)) {
            return R.drawable.n8;
        } else if ("9".equals(digit)) {
            return R.drawable.n9;
        } else {
            return R.drawable.n0;
        }
    }


    private void updateDateText(String text) {
        if (viewDestroyed) {
            return;
        }
        // The viewDestroyed check happens when posting, not when the task later runs on the UI
        // thread.
        homeActivity.runOnUiThread(new QuickEntryLabelUpdater(this, text));
    }


    private void updateHours(String time) {
        if (viewDestroyed) {
            return;
        }
        // The array must have exactly four entries, read as two hour digits then two minute
        // digits; a five-digit value from an over-large number skips the whole update.
        String[] hours = splitDigits(time);
        if (hours == null || hours.length != 4) {
            Logger.warn("hours length not equal 2 !!! ");
            return;
        }

        if (hours.length > 0) {
            hourDigit1.setImageResource(digitDrawable(hours[0]));
        }

        if (hours.length > 1) {
            hourDigit2.setImageResource(digitDrawable(hours[1]));
        }
        if (hours.length > 0) {
            minuteDigit1.setImageResource(digitDrawable(hours[2]));
        }

        if (hours.length > 1) {
            minuteDigit2.setImageResource(digitDrawable(hours[3]));
        }
    }

    private void updateWeekText(String text) {
        if (viewDestroyed) {
            return;
        }
        // Posted like updateDateText, with the viewDestroyed check made at posting time.
        homeActivity.runOnUiThread(new QuickEntryTitleUpdater(this, text));
    }


    /**
     * bind views
     */
    private void bindViews() {
        // All shortcuts except the music icon also get a long-click listener, because the music
        // icon only opens another page.
        facebookIcon = rootView.findViewById(R.id.pe_facebook);
        facebookIcon.setOnClickListener(this);
        facebookIcon.setOnLongClickListener(this);

        gmpsIcon = rootView.findViewById(R.id.pe_gmps);
        gmpsIcon.setOnClickListener(this);
        gmpsIcon.setOnLongClickListener(this);

        musicIcon = rootView.findViewById(R.id.pe_music);
        musicIcon.setOnClickListener(this);

        chromeIcon = rootView.findViewById(R.id.pe_chrome);
        chromeIcon.setOnClickListener(this);
        chromeIcon.setOnLongClickListener(this);

        youtubeIcon = rootView.findViewById(R.id.pe_youtube);
        youtubeIcon.setOnClickListener(this);
        youtubeIcon.setOnLongClickListener(this);

        playIcon = rootView.findViewById(R.id.pe_gp);
        playIcon.setOnClickListener(this);
        playIcon.setOnLongClickListener(this);

        cityText = rootView.findViewById(R.id.pe_city);
        dateText = rootView.findViewById(R.id.pe_date);
        weekText = rootView.findViewById(R.id.pe_weak);

        hourDigit1 = rootView.findViewById(R.id.pe_h1);
        hourDigit2 = rootView.findViewById(R.id.pe_h2);
        minuteDigit1 = rootView.findViewById(R.id.pe_m1);
        minuteDigit2 = rootView.findViewById(R.id.pe_m2);
    }


    private void openWidgetPage() {
        homeActivity.getPageController().showPage(2);
    }

    private void openChrome() {
        // A package set in ConfigManager takes precedence. When it is empty, the default package
        // is launched if installed; otherwise the entry name goes to reportClick.
        String chrome = ConfigManager.getInstance().getLauncherChrome();
        if (TextUtils.isEmpty(chrome)) {
            if (AppUtils.isInstalled("com.android.chrome")) {
                AppUtils.launchApp(getContext(), "com.android.chrome");
            } else {
                reportClick("chrome");
            }
        } else {
            AppUtils.launchApp(getContext(), chrome);
        }
    }

    private void openFacebook() {
        // Same precedence as openChrome, with its own config key and default package; a missing
        // app is reported as "facebook".
        String fb = ConfigManager.getInstance().getLauncherFb();
        if (TextUtils.isEmpty(fb)) {
            if (AppUtils.isInstalled("com.facebook.katana")) {
                AppUtils.launchApp(getContext(), "com.facebook.katana");
            } else {
                reportClick("facebook");
            }
        } else {
            AppUtils.launchApp(getContext(), fb);
        }
    }

    private void openGoogleMaps() {
        // Same precedence as openChrome; a missing default app is reported as "google_map".
        String googlemaps = ConfigManager.getInstance().getLauncherGmaps();
        if (TextUtils.isEmpty(googlemaps)) {
            if (AppUtils.isInstalled("com.google.android.apps.maps")) {
                AppUtils.launchApp(getContext(), "com.google.android.apps.maps");
            } else {
                reportClick("google_map");
            }
        } else {
            AppUtils.launchApp(getContext(), googlemaps);
        }
    }

    private void openYoutube() {
        // Same precedence as openChrome; a missing default app is reported as "youtube".
        String youtube = ConfigManager.getInstance().getLauncherYoutube();
        if (TextUtils.isEmpty(youtube)) {
            if (AppUtils.isInstalled("com.google.android.youtube")) {
                AppUtils.launchApp(getContext(), "com.google.android.youtube");
            } else {
                reportClick("youtube");
            }
        } else {
            AppUtils.launchApp(getContext(), youtube);
        }
    }


    private void openGooglePlay() {
        // Same precedence as openChrome; a missing default app is reported as "google_play".
        String gplay = ConfigManager.getInstance().getLauncherGp();
        if (TextUtils.isEmpty(gplay)) {
            if (AppUtils.isInstalled("com.android.vending")) {
                AppUtils.launchApp(getContext(), "com.android.vending");
            } else {
                reportClick("google_play");
            }
        } else {
            AppUtils.launchApp(getContext(), gplay);
        }
    }

    /**
     * Shows the configured city, on the UI thread, after the dial values are pushed.
     */
    private void updateCityText() {
        if (viewDestroyed) {
            return;
        }
        homeActivity.runOnUiThread(new QuickEntryTextTask(this));
    }


    @Override
    public void onPageHidden() {
        Logger.info("EventTracker QuickEntry onPageClose");
    }

    @Override
    public void onPageRefresh() {
        // Each refresh logs an analytics event before the dial is redrawn.
        Analytics.logEvent("L_DeskTop", "Quick_Start_UI", "", 0L);
        updateDial();
    }


    /**
     * Reads the calendar lines, which must be exactly three: the time, then the texts of the date
     * and week views (weekday and date, in either order by language). Any other count skips them,
     * but the city is still shown. Exceptions are logged, never thrown.
     */
    public void updateDial() {
        try {
            if (viewDestroyed) {
                return;
            }

            String[] datas = HomeUtils.getCalendarLines();
            // A null result or any count other than three skips the clock and both texts.
            if (datas != null && datas.length == 3) {
                // updateHours sets images directly, with no UI-thread post. The two texts are
                // posted.
                updateHours(datas[0]);
                updateDateText(datas[1]);
                updateWeekText(datas[2]);
            }

            updateCityText();
        } catch (Exception e) {
            Logger.error(" updateDial error: " + e.getMessage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a HomeActivity.
        homeActivity = (HomeActivity) getActivity();
    }


    @Override
    public void onClick(View view) {
        // Dispatch by view id; a click from any other view does nothing.
        if (view.getId() == R.id.pe_facebook) {
            openFacebook();
        } else if (view.getId() == R.id.pe_gmps) {
            openGoogleMaps();
        } else if (view.getId() == R.id.pe_youtube) {
            openYoutube();
        } else if (view.getId() == R.id.pe_gp) {
            openGooglePlay();
        } else if (view.getId() == R.id.pe_chrome) {
            openChrome();
        } else if (view.getId() == R.id.pe_music) {
            openWidgetPage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_quick_entry, container, false);
        bindViews();
        // Cleared only after bindViews, so dial updates never reach image views that are still
        // unbound.
        viewDestroyed = false;
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, updateDial and the text posts return early, but tasks already posted still
        // run.
        viewDestroyed = true;
    }


    @Override
    public boolean onLongClick(View view) {
        // The music icon has no long-click listener, so it has no branch here.
        if (view.getId() == R.id.pe_facebook) {
            reportClick("facebook");
        } else if (view.getId() == R.id.pe_gmps) {
            reportClick("google_map");
        } else if (view.getId() == R.id.pe_youtube) {
            reportClick("youtube");
        } else if (view.getId() == R.id.pe_gp) {
            reportClick("google_play");
        } else if (view.getId() == R.id.pe_chrome) {
            reportClick("chrome");
        }
        // Consumed, so no normal click follows the long press.
        return true;
    }


}
