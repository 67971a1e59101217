/*
 * A two-column grid of wallpapers for one category code, with pull-to-refresh. newInstance stores
 * the code in the arguments. onCreate reads it, builds the adapter over the items list and starts
 * a first load, and onViewCreated binds the swipe layout, grid and error text. Each load checks
 * the network, then sends a resource-list request whose reply goes to WallpaperCategoryCallback. A
 * refresh empties the list first, and onPause stops the spinners and cancels the running task.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.launcher.request.ParamRequest;
import com.bp.launcher.request.ResourceListRequest;
import com.bp.launcher.adapter.LwpLayoutManager;
import com.bp.launcher.adapter.RVAdapter;
import com.bp.launcher.widget.DividerWallpaperCategoryDecoration;
import com.bp.model.ResMode;
import com.bp.net.http.task.AppLoadTask;
import com.bp.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperCategoryFragment extends RefreshBaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, View.OnClickListener {
    /**
     * onRefresh clears this list and then notifies the adapter built over it.
     */
    ArrayList<ResMode> items = new ArrayList<>();
    boolean serverErrorShown = false;
    boolean loadingMore;
    private RecyclerView recyclerView;
    RVAdapter adapter;
    TextView errorText;
    private int wallpaperCode;
    private FragmentActivity activity;
    /**
     * Task of the latest request, kept so onPause can cancel it; an offline load leaves it
     * unchanged.
     */
    private AppLoadTask loadTask;


    private void hideErrorText() {
        // Only hides the text; pull-to-refresh stays disabled from showError until an online load
        // enables it again.
        if (errorText != null && errorText.getVisibility() == View.VISIBLE) {
            errorText.setVisibility(View.GONE);
        }
    }


    /**
     * Offline, nothing is requested; the offline message shows, from onViewCreated when the view
     * does not exist yet.
     */
    final void loadWallpapers() {
        hideErrorText();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (swipeLayout != null) {
                swipeLayout.setRefreshEnabled(true);
            }
            // sRequestCode is sent as the deviceId parameter.
            loadTask = requestWallpapers(BpApplication.sRequestCode);
        } else if (swipeLayout != null) {
            // Offline once the view exists: the spinner stops and the network error shows.
            swipeLayout.setRefreshing(false);
            showError(R.string.network_unavailable);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more only stops its spinner; no further page is requested.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void allowLoad() {
        super.allowLoad();
        // Reopening loads also starts a fetch right away.
        loadWallpapers();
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
        if (getArguments() != null) {
            // Without arguments, wallpaperCode stays 0 and that value is sent.
            wallpaperCode = getArguments().getInt("wallpaper_code");
        }

        adapter = new RVAdapter(getContext(), items);
        adapter.setOnResClickListener(new WallpaperCategoryClickListener(this));

        // This runs before onCreateView, so swipeLayout is still null and the refresh enable is
        // skipped.
        loadWallpapers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_type, container, false);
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

        // Both spinners are stopped so none stays stuck while paused; a later allowLoad or refresh
        // issues a new request.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Emptying the grid before the request means stale wallpapers are not shown during the
        // reload; super.onRefresh has already blocked further loads.
        items.clear();
        adapter.notifyDataSetChanged();
        loadWallpapers();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        errorText = view.findViewById(R.id.tv_home_error);

        // When both checks hold, the server-error text set next overwrites the network message,
        // since the later setText wins.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showError(R.string.network_unavailable);
        }
        // emptyResult is set when an earlier load came back empty, so on view recreation the
        // server error is shown.
        if (emptyResult) {
            showError(R.string.error_server);
        }

        errorText.setOnClickListener(new WallpaperPanelCloseListener(this));

        // Two columns; WallpaperSpanSizeLookup decides how many columns each position spans.
        final GridLayoutManager layoutManager = new LwpLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new WallpaperSpanSizeLookup(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        DividerWallpaperCategoryDecoration ld = new DividerWallpaperCategoryDecoration(16, 7);
        recyclerView.addItemDecoration(ld);

        swipeLayout.setOnRefreshListener(this);
        recyclerView.setOnScrollListener(new WallpaperCategoryScrollListener(this));
    }


    private void showError(int resId) {
        // Refresh is disabled while the error shows. Tapping the error text is handled by the
        // close listener, which retries.
        serverErrorShown = true;
        // Needs the views bound in onViewCreated; loadWallpapers calls it only once swipeLayout is
        // set.
        swipeLayout.setRefreshEnabled(false);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(resId);
    }

    /**
     * The code travels in the arguments bundle, so it survives when the system recreates the
     * fragment through its empty constructor.
     */
    public static WallpaperCategoryFragment newInstance(int imageCode) {
        WallpaperCategoryFragment fragment = new WallpaperCategoryFragment();

        Bundle args = new Bundle();
        args.putInt("wallpaper_code", imageCode);
        fragment.setArguments(args);

        return fragment;
    }

    private AppLoadTask requestWallpapers(int deviceId) {
        HashMap<String, String> params = new HashMap<>();
        // Example: request code 5 and category 3 send deviceId=5, resourceType=1 and
        // wallpaperType=3.
        params.put("deviceId", deviceId + "");
        params.put("resourceType", "1");
        params.put("wallpaperType", wallpaperCode + "");
        ParamRequest request = new ResourceListRequest();
        request.mergeParams(params);

        // The listener hears onRefreshStart when the request starts.
        if (refreshListener != null) {
            refreshListener.onRefreshStart();
        }
        // The returned task goes into loadTask so onPause can cancel it.
        return request.request(new WallpaperCategoryCallback(this));
    }
}
