/*
 * Shows a vertical list of icon themes from the server, with swipe-to-refresh and an error banner.
 * newInstance puts a guide flag and a first icon id in the arguments; onCreate reads them, builds
 * the adapter over icons and starts loading before any view exists. loadIcons clears the error and
 * then sends an IconsRequest whose IconDataCallback receives this fragment. When the network is
 * down and the view already exists, it shows the network error instead. onViewCreated wires the
 * list and swipe layout and shows the errors that the early load could not show; onPause stops the
 * spinners and cancels the last request.
 */
package com.welrovan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.launcher.request.IconsRequest;
import com.bp.launcher.adapter.IconListAdapter;
import com.bp.launcher.widget.DividerLinerDecoration;
import com.bp.model.IconModel;
import com.bp.net.http.task.AppLoadTask;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;

import java.util.ArrayList;

public class IconFragment extends ThemeBaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, View.OnClickListener {

    private RecyclerView recyclerView;

    boolean isLoadingMore;

    boolean serverErrorShown = false;

    TextView errorView;

    private FragmentActivity activity;

    private boolean isGuide;
    int firstIconId;

    /**
     * The last request started, kept so that onPause can cancel it.
     */
    private AppLoadTask resRequest;

    /**
     * The list behind the adapter, handed over in onCreate; onRefresh empties it in place, so the
     * adapter keeps the same list.
     */
    ArrayList<IconModel> icons = new ArrayList<>();

    IconListAdapter adapter;

    private AppLoadTask requestIcons() {
        Log.i(IconFragment.class.getSimpleName(), "icon request start");
        IconsRequest iconsRequest = new IconsRequest();
        Logger.info("url = " + iconsRequest.getUrl());
        if (refreshListener != null) {
            refreshListener.onRefreshStart();
        }
        return iconsRequest.request(new IconDataCallback(this));
    }

    private void hideErrorView() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    final void loadIcons() {
        hideErrorView();
        // In onCreate swipeLayout is still null, so going offline there sends nothing and shows
        // nothing; onViewCreated then shows the network error.
        if (NetworkUtils.isNetworkAvailable(BpApplication.getAppContext())) {
            if (swipeLayout != null) {
                swipeLayout.setRefreshEnabled(true);
            }
            resRequest = requestIcons();
        } else if (swipeLayout != null) {
            // Offline once the view exists: the spinner stops and the network error shows.
            swipeLayout.setRefreshing(false);
            showError(R.string.network_unavailable);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more is ended at once, because the list is not paged.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void allowLoad() {
        super.allowLoad();
        // Each allowLoad starts a new icon request after the superclass hook has run.
        loadIcons();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is not null-checked, so the fragment needs arguments such as the ones
        // newInstance supplies; missing keys read as false and 0.
        isGuide = getArguments().getBoolean("isGuide");
        firstIconId = getArguments().getInt("firstIconId");
        Logger.info("FCM : firstIconId = " + firstIconId);
        // isGuide is fixed when the adapter is built and is not passed to it again later.
        adapter = new IconListAdapter(getContext(), icons, isGuide);
        adapter.setListener(new IconItemClick(this));
        loadIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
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
        // swipeLayout has no null check here, so this expects onViewCreated to have run.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (resRequest != null) {
            resRequest.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is cleared in place and the adapter notified first, so the adapter matches the
        // emptied list before the new load starts.
        icons.clear();
        adapter.notifyDataSetChanged();
        loadIcons();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerLinerDecoration itemDecoration = new DividerLinerDecoration(11, 1);
        // This sets swipeLayout before the showError calls below, so those calls can also disable
        // refresh.
        setupRecyclerView(view, layoutManager, itemDecoration);

        errorView = view.findViewById(R.id.tv_home_error);
        // Show an error when there is no network
        if (!NetworkUtils.isNetworkAvailable(BpApplication.getAppContext())) {
            showError(R.string.network_unavailable);
        }
        // Shows the server error again if an earlier load came back empty.
        if (emptyResult) {
            showError(R.string.error_server);
        }
        errorView.setOnClickListener(new IconCloseClick(this));
    }

    public static IconFragment newInstance(boolean isGuide, int firstIconId) {
        IconFragment fragment = new IconFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGuide", isGuide);
        bundle.putInt("firstIconId", firstIconId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showError(int resId) {
        // Guards both views because this can run before setupRecyclerView. A tap on the error
        // retries.
        serverErrorShown = true;
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(false);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(resId);
        }
    }

    private void setupRecyclerView(View view, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        // Pull-to-refresh reaches onRefresh, and scroll events go to an IconScrollListener that
        // holds this fragment.
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setOnScrollListener(new IconScrollListener(this));
    }
}
