/*
 * Shows a two-column grid of wallpaper resources for one tab, loaded from the server with
 * swipe-to-refresh. The tab id from newInstance becomes resType, and tab 1 also fetches wallpaper
 * categories into a static list shown in a horizontal tab bar. onCreate builds the adapter and
 * starts the first load before any view exists, so onViewCreated shows the network and
 * empty-result errors again. loadResList is called from onCreate, allowLoad and onRefresh, and
 * each call sends a ResourceListRequest with a HomeDataCallback bound to this fragment. onPause
 * stops both spinners and cancels the last request.
 */
package com.welrovan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.launcher.request.ParamRequest;
import com.bp.launcher.request.ResourceListRequest;
import com.bp.launcher.request.WallpaperTypesRequest;
import com.bp.launcher.adapter.LwpLayoutManager;
import com.bp.launcher.adapter.RVAdapter;
import com.bp.launcher.adapter.WallpaperTabAdapter;
import com.bp.launcher.widget.DividerWallpaperCategoryDecoration;
import com.bp.model.ResMode;
import com.bp.model.WallpaperType;
import com.bp.net.http.task.AppLoadTask;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends RefreshBaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, View.OnClickListener {

    /**
     * The list behind the adapter; onRefresh empties it in place before a new load, so the adapter
     * keeps the same list.
     */
    ArrayList<ResMode> resModes = new ArrayList<>();

    /**
     * Static, so categories fetched by one instance are seen by every HomeFragment, including ones
     * created later.
     */
    static ArrayList<WallpaperType> wallpaperTypes = new ArrayList<>();

    RVAdapter adapter;
    private RecyclerView recyclerView;
    WallpaperTabAdapter tabAdapter;
    boolean loadingMore;

    /**
     * Set to true each time showError shows a message.
     */
    boolean serverErrorShown = false;

    TextView errorView;

    private FragmentActivity activity;

    AppBarLayout categoryBar;

    /**
     * The last request started, kept so that onPause can cancel it.
     */
    private AppLoadTask resRequest;

    /**
     * Tab id from the "tab_id" argument, or -1 when the fragment has no arguments. It is sent as
     * resourceType, and a value of 1 also turns on the category bar.
     */
    int resType = -1;

    private int wallpaperType = 0;

    private AppLoadTask requestCategories() {
        WallpaperTypesRequest request = new WallpaperTypesRequest();
        return request.request(new HomeTypeCallback(this));
    }

    private void hideErrorView() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    final void loadResList() {
        hideErrorView();
        // Without a network nothing is requested; the network error shows, from onViewCreated
        // when the view does not exist yet.
        if (NetworkUtils.isNetworkAvailable(BpApplication.getAppContext())) {
            if (swipeLayout != null) {
                swipeLayout.setRefreshEnabled(true);
            }
            // BpApplication.sRequestCode is sent as the deviceId parameter.
            resRequest = requestResList(BpApplication.sRequestCode);
        } else if (swipeLayout != null) {
            // Offline once the view exists: the spinner stops and the network error shows.
            swipeLayout.setRefreshing(false);
            showError(R.string.network_unavailable);
        }
    }

    @Override
    public void onLoadMore() {
        // There is no paging, so a load-more gesture is ended at once.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void allowLoad() {
        super.allowLoad();
        // Each allowLoad starts a fresh request after the superclass hook has run.
        loadResList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building intents in openActivity.
        activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        // No view id is handled, so every click ends in default.
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resType = getArguments().getInt("tab_id");
            // Only tab 1 fetches the category list.
            if (resType == 1) {
                requestCategories();
            }
        }
        adapter = new RVAdapter(getContext(), resModes);
        adapter.setOnResClickListener(new HomeResClick(this));
        // This runs before onCreateView, so swipeLayout and errorView are still null here. An
        // offline start shows nothing until onViewCreated.
        loadResList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_res_category, container, false);
        categoryBar = view.findViewById(R.id.ll_category);
        // Show the category bar.
        if (resType == 1 && wallpaperTypes != null && wallpaperTypes.size() > 0) {
            categoryBar.setVisibility(View.VISIBLE);
        } else {
            categoryBar.setVisibility(View.GONE);
        }
        RecyclerView rvCategory = view.findViewById(R.id.rv_wallpaper_tabs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The tab adapter shares the static list, so later changes to wallpaperTypes reach it.
        tabAdapter = new WallpaperTabAdapter(getActivity(), wallpaperTypes);
        tabAdapter.setOnTypeClickListener(new WallpaperTypeClick(this));
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setAdapter(tabAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // swipeLayout is used with no null check, so this expects onViewCreated to have run.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (resRequest != null) {
            // Cancels the last request that loadResList started.
            resRequest.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        try {
            // The grid is emptied and the adapter told before the new load, so it stays blank
            // while the load runs; any exception is only logged.
            resModes.clear();
            adapter.notifyDataSetChanged();
            loadResList();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        errorView = view.findViewById(R.id.tv_home_error);
        // Show an error when there is no network
        if (!NetworkUtils.isNetworkAvailable(BpApplication.getAppContext())) {
            showError(R.string.network_unavailable);
        }
        // emptyResult, from the superclass, marks an earlier empty response. Because it is checked
        // after the network test, its server message replaces the network one when both hold.
        if (emptyResult) {
            showError(R.string.error_server);
        }
        errorView.setOnClickListener(new HomeCloseClick(this));

        // Two columns, with HomeSpanSizeLookup deciding how many columns each item spans.
        GridLayoutManager layoutManager = new LwpLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerWallpaperCategoryDecoration itemDecoration = new DividerWallpaperCategoryDecoration(16,7);
        recyclerView.addItemDecoration(itemDecoration);

        // Pull-to-refresh calls onRefresh on this fragment.
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setOnScrollListener(new HomeScrollListener(this));
    }

    private void showError(int resId) {
        // Refresh is disabled while the error shows; a tap on it or loadResList turns it back on.
        serverErrorShown = true;
        swipeLayout.setRefreshEnabled(false);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(resId);
    }

    public static HomeFragment newInstance(int typeId) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id",typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All three parameters go out as strings. With deviceId 5, resType 1 and wallpaperType 0 they
     * become deviceId "5", resourceType "1" and wallpaperType "0".
     */
    private AppLoadTask requestResList(int deviceId) {
        Log.i(HomeFragment.class.getSimpleName(), "getResList");
        Log.i(HomeFragment.class.getSimpleName(),"resType:" + resType);
        HashMap<String,String> params = new HashMap<>();
        params.put("deviceId",deviceId + "");
        params.put("resourceType",resType + "");
        params.put("wallpaperType",wallpaperType + "");
        ParamRequest request = new ResourceListRequest();
        request.mergeParams(params);

        // The listener is told when the request starts; the callback tells it when the response comes.
        if (refreshListener != null) {
            refreshListener.onRefreshStart();
        }
        return request.request(new HomeDataCallback(this));
    }

    public void openActivity(Class cls, Parcelable parcelable) {
        // Uses the activity saved in onAttach, and adds the parcelable under "param_name" only
        // when it is not null.
        Intent intent = new Intent(activity, cls);
        if (parcelable != null) {
            intent.putExtra("param_name", parcelable);
        }
        getActivity().startActivity(intent);
        // Runs the activity_right_in animation for the new screen and activity_out_none for this
        // one.
        getActivity()
                .overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in,
                org.cocos2dx.lib.R.anim.activity_out_none);
    }

}
