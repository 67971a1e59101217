/*
 * Shows this app's classify list in a vertical RecyclerView. onCreate starts a recommend request
 * for this package and builds a ClassifyAdapter with a linear layout manager and 12 spacing
 * between items. It then hands item clicks to ClassifySetListener. The back button finishes the
 * activity, and the back key is routed to handleBackKey.
 */
package com.bp.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.common.act.BaseActivity;
import com.bp.net.RecommendRequest;
import com.bp.net.RequestBuilder;
import com.bp.model.ClassifyModel;
import com.bp.widget.VerticListItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActClassifyActivity extends BaseActivity implements View.OnClickListener {

	List<ClassifyModel> classifyModels = new ArrayList<>();
	ClassifyAdapter adapter;
	RecyclerView recyclerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_activity_classify);
		recyclerView = findViewById(R.id.classify_recycle);
		findViewById(R.id.classify_back).setOnClickListener(this);
		findViewById(R.id.classify_set).setOnClickListener(this);
		
		// The request is sent with type 3 and this app's package name, so the server answers for
		// this app only.
		requestClassify(3, this.getPackageName());
		
		adapter = new ClassifyAdapter(this);

		// post queues the task on the UI thread, so it runs after onCreate returns, when the
		// adapter and layout manager set below are already attached.
		this.recyclerView.post(new ClassifyLayoutReadyTask(this));
		final LinearLayoutManager manager = new LinearLayoutManager(this);

		this.recyclerView.setLayoutManager(manager);
		this.recyclerView.addItemDecoration(new VerticListItemDecoration(this, 12));//附加间隔
		this.recyclerView.setAdapter(this.adapter);

		this.adapter.setListener(new ClassifySetListener(this));
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.classify_back) {
			finish();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For back, super.onKeyDown is not called, so the default back handling in onKeyDown is
		// skipped and handleBackKey decides what happens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * All params are strings: a type of 3 is sent as "3" through string concatenation.
	 */
	private void requestClassify(int type, String pkg){
		RequestBuilder requestBuilder = new RecommendRequest();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type + "");
		params.put("pkgName", pkg);
		requestBuilder.setParams(params);
		requestBuilder.execute(new ResponseCallback(this));
	}
}
