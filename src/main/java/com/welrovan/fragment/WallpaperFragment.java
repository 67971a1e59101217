/*
 * Shows a two-column wallpaper grid with pull-to-refresh. Loading runs through reload, which is
 * called from onCreate, allowLoad and onRefresh. reload either sends a wallpaper list request with
 * the default type code and the source from the arguments, or shows a network error when offline.
 * The reply goes to a WallpaperDataCallback built on this fragment, so the wallpapers list and the
 * adapter are shared with it and with the click and scroll listeners. showError switches
 * pull-to-refresh off, and reload switches it back on when it sends a request.
 */
package com.welrovan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bp.BpApplication;
import com.bp.launcher.request.ParamRequest;
import com.bp.launcher.request.WallpaperListRequest;
import com.bp.launcher.adapter.LwpLayoutManager;
import com.bp.launcher.adapter.WallpaperAdapter;
import com.bp.launcher.widget.DividerGridItemDecoration;
import com.bp.model.WallpaperModel;
import com.bp.net.http.task.AppLoadTask;
import com.bp.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperFragment extends ThemeBaseFragment implements OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener, View.OnClickListener {
    /**
     * Package-visible so that other classes in this package can reach the adapter, the list and
     * the empty view.
     */
    WallpaperAdapter adapter;
    /**
     * The adapter holds this same list instance, so the list must be changed in place (cleared or
     * filled) rather than reassigned.
     */
    ArrayList<WallpaperModel> wallpapers = new ArrayList<>();
    TextView emptyView;
    private FragmentActivity activity;
    private boolean isGuide;

    private RecyclerView recyclerView;
    private int sourceId;

    private AppLoadTask requestTask;
    boolean noData;
    boolean errorVisible = false;

    /**
     * Tells refreshListener a load is starting, then sends the request and returns its task so
     * that onPause can cancel it.
     */
    private AppLoadTask requestWallpapers() {
        ParamRequest request = new WallpaperListRequest();
        if (refreshListener != null) {
            refreshListener.onRefreshStart();
        }
        HashMap<String, String> params = new HashMap<>();
        // The query carries the app's default type code and the source id read from the fragment
        // arguments.
        params.put("type", BpApplication.getInstance().getDefaultTypeCode());
        params.put("source", String.valueOf(sourceId));
        request.mergeParams(params);
        return request.request(new WallpaperDataCallback(this));
    }

    private void hideEmptyView() {
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Offline, nothing is requested; the network error shows, from onViewCreated when the view
     * does not exist yet.
     */
    final void reload() {
        // Any earlier error text is hidden before each attempt.
        hideEmptyView();
        if (NetworkUtils.isNetworkAvailable(BpApplication.getAppContext())) {
            if (swipeLayout != null) {
                // Turns pull-to-refresh back on, because showError switches it off.
                swipeLayout.setRefreshEnabled(true);
            }
            requestTask = requestWallpapers();
        } else if (swipeLayout != null) {
            // Offline once the view exists: the spinner stops and the network error shows.
            swipeLayout.setRefreshing(false);
            showError(R.string.network_unavailable);
        }
    }

    @Override
    public void onLoadMore() {
        // The grid has no paging, so load-more ends at once.
        swipeLayout.setLoadingMore(false);
    }

    /**
     * Reloads each time the base class allows loading.
     */
    @Override
    public void allowLoad() {
        super.allowLoad();
        reload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold isGuide and source before onCreate; a fragment created without
        // arguments fails here.
        isGuide = getArguments().getBoolean("isGuide");
        sourceId = getArguments().getInt("source");
        // The adapter is built before any view exists, so it is ready to fill from the first
        // request and onViewCreated only attaches it.
        adapter = new WallpaperAdapter(getContext(), wallpapers, isGuide);
        adapter.setOnWallpaperClickListener(new WallpaperItemClick(this));
        // While swipeLayout is still unset, this reload does nothing when offline, and
        // onViewCreated shows the network error instead.
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        return v;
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
        // Stops both spinners and cancels the pending request with interruption allowed.
        // swipeLayout is used unchecked here, so onPause assumes the view exists.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (requestTask != null) {
            requestTask.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the grid and redraws it before reloading, so the old items disappear while the
        // new request runs.
        super.onRefresh();
        wallpapers.clear();
        adapter.notifyDataSetChanged();
        reload();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        emptyView = view.findViewById(R.id.tv_home_error);
        // When offline and emptyResult is also set, both errors run and the server error text wins
        // because it is set last.
        if (!NetworkUtils.isNetworkAvailable(BpApplication.getAppContext())) {
            showError(R.string.network_unavailable);
        }
        if (emptyResult) {
            showError(R.string.error_server);
        }
        emptyView.setOnClickListener(new WallpaperCloseClick(this));
        // The layout manager is built with 2 spans, so the grid has two columns.
        LwpLayoutManager mLayoutManager = new LwpLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(), 3, 2));
        swipeLayout.setOnRefreshListener(this);
        // The scroll listener pauses the LoadScheduler while the grid moves and ends load-more at
        // the bottom.
        recyclerView.setOnScrollListener(new WallpaperScrollListener(this));
    }

    /**
     * Disables pull-to-refresh while the error is shown; a tap on it reloads, which turns it back
     * on.
     */
    private void showError(int errorStringId) {
        // The flag is set even before the views are bound; in that case the switch and text
        // changes are skipped.
        errorVisible = true;
        if(swipeLayout != null){
            swipeLayout.setRefreshEnabled(false);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(errorStringId);
        }
    }
}
