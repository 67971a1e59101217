/*
 * Handles the emoji category response by reading the code, msg and result envelope. On success it
 * parses result into a list of EmojiType, and builds one tab with its icon and one EmojiFragment
 * for each entry. It then refreshes the pager, wires tab and page listeners and moves to the first
 * category page. Tab slot 0 stays free for the recent page, which is why every category sits one
 * index higher.
 */
package com.bp.activity;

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

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class EmojiResponseHandler extends HttpResponseHandler {

	EmojiResponseHandler(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {

		Logger.debug("emoji :" + content);
		ResponseModel responseModel = new ResponseModel();
		try {
			// If parsing stops part-way, the fields set before the error keep their values, the
			// rest keep their defaults, and success() decides what happens next.
			JSONObject object = new JSONObject(content);
			responseModel.code = object.getInt("code");
			responseModel.msg = object.getString("msg");
			responseModel.result = object.getString("result");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (responseModel.success()) {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			Type listType = new EmojiListTypeToken(this).getType();
			List<EmojiType> emojis = gson.fromJson(responseModel.result, listType);
			// An empty or null list leaves the tabs unchanged and adds no listeners.
			if (emojis == null || emojis.size() == 0) { // no more
			} else {
				for (int i = 0; i < emojis.size(); i++) {
					EmojiType emojiModel = emojis.get(i);
					TabLayout.Tab tabNew = activity.emojiTabs.newTab();
					View view = View.inflate(activity, R.layout.item_emoji_tab, null);
					ImageView ivTabEmoji = view.findViewById(R.id.iv_tab_emoji);
					ImageLoader.load(activity, ivTabEmoji, emojiModel.resourcePath, R.drawable.emoji_default);
					EmojiFragment emojiFragment = EmojiFragment.newInstance(emojiModel.id);
					emojiFragment.setOnEmojiSelectedListener(new EmojiTabSelectListener(this));
					activity.emojiFragments.add(emojiFragment);
					tabNew.setCustomView(view);
					if (i == 0) {
						// Categories go in at i + 1 after the recent tab: with three entries, the
						// tabs land at 1, 2 and 3, and only the first of them is selected.
						activity.emojiTabs.addTab(tabNew, i + 1, true);
					} else {
						activity.emojiTabs.addTab(tabNew, i + 1, false);
					}
				}
				// The pager adapter is refreshed only after every fragment has been added, so the
				// new pages appear in one pass.
				activity.emojiPagerAdapter.notifyDataSetChanged();
				activity.emojiTabs.addOnTabSelectedListener(new TabSelectedListener(this));
				// Page 1 is the first category, so the pager opens on it rather than on the recent
				// page at 0.
				activity.emojiPager.setCurrentItem(1);
				activity.emojiPager.addOnPageChangeListener(new TabPageChangeListener(this, emojis));
			}
		}
	}

	@Override
	public void onFailure() {
	}

	final ActMainActivity activity;

}
