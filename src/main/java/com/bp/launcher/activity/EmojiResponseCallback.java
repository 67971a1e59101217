/*
 * Parses the emoji catalogue response and builds the emoji screen from it. The JSON envelope's
 * code, msg and result are copied into a ResponseModel. On success, result is parsed by Gson into
 * EmojiType entries. Each entry gets a tab with its icon and an EmojiFragment, placed after the
 * recent tab at position 0. The entry whose id equals selectedTypeId becomes the selected tab and
 * page. An empty list, an unsuccessful response or a network failure closes the activity.
 */
package com.bp.launcher.activity;

import android.view.View;
import android.widget.ImageView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.welrovan.fragment.EmojiFragment;
import com.bp.model.ResponseModel;
import com.bp.model.EmojiType;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class EmojiResponseCallback extends HttpResponseHandler {

    final EMOJListActivity activity;

    EmojiResponseCallback(EMOJListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("emoji :" + result);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject object = new JSONObject(result);
            // A JSON error stops the copy at the failing field and leaves the rest at their
            // defaults; success() then decides what happens.
            responseModel.code = object.getInt("code");
            responseModel.msg = object.getString("msg");
            responseModel.result = object.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.success()) {
            Gson gson = new Gson();
            Type type = new EmojiListTypeToken(this).getType();
            List<EmojiType> emojiTypes = gson.fromJson(responseModel.result, type);


            // With no types to add, the screen closes instead of showing only the recent tab.
            if (null == emojiTypes || emojiTypes.size() == 0) {

                activity.finishWithAnimation();
                return;
            }



            for (int index = 0; index < emojiTypes.size(); index++) {

                EmojiType emojiType = emojiTypes.get(index);

                // tab 0 is the recent tab, so loaded types start at 1
                if (emojiType.id == activity.selectedTypeId) {
                    activity.initialTab = index + 1;
                }

                TabLayout.Tab tab = activity.tabLayout.newTab();
                View tabView = View.inflate(activity, R.layout.item_emoji_tab, null);
                ImageView iv = tabView.findViewById(R.id.iv_tab_emoji);


                ImageLoader.load(activity.getContext(), iv, emojiType.resourcePath, R.drawable.emoji_default);
                EmojiFragment emojiFragment = EmojiFragment.newInstance(emojiType.id);
                // Each type fragment gets a listener that also refreshes the recent fragment after
                // a pick.
                emojiFragment.setOnEmojiSelectedListener(new EmojiTabPickListener(this));

                // Fragments are appended in the same order as their tabs are created.
                activity.emojiFragments.add(emojiFragment);

                tab.setCustomView(tabView);

                // Example: a match at index 2 sets initialTab to 3, so this tab is added at
                // position 3 and selected. Every other tab goes to index + 1 unselected.
                if (index == activity.initialTab - 1) {
                    activity.tabLayout.addTab(tab, activity.initialTab, true);
                } else {
                    activity.tabLayout.addTab(tab, index + 1, false);
                }
            }

            // The adapter is notified once, after every fragment has been added.
            activity.pagerAdapter.notifyDataSetChanged();

            // Attached after all tabs exist, so the selection made while adding them does not
            // reach this listener.
            activity.tabLayout.addOnTabSelectedListener(new EmojiTabSelectedListener(this));

            activity.viewPager.setCurrentItem(activity.initialTab);
            // Added after setCurrentItem, so moving to the initial page is not logged as a click.
            activity.viewPager.addOnPageChangeListener(new EmojiPageChangeListener(this, emojiTypes));


        } else {
            activity.finishWithAnimation();
        }
    }

    @Override
    public void onFailure() {
        activity.finishWithAnimation();
    }
}
