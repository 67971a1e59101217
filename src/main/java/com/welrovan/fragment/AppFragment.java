/*
 * Shows recommended apps in a vertical RecyclerView inside a swipe-to-refresh layout. A load runs
 * through RecommendedAppsRequest with an AppListCallback, started in onCreate, in allowLoad and
 * after each pull-to-refresh. The callback, scroll and click helpers get this fragment and share
 * its package-visible fields. When the device is offline, or when emptyResult is set, an error
 * text appears and pull-to-refresh is turned off. onPause stops both spinners and cancels the last
 * load.
 */
package com.welrovan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.request.RecommendedAppsRequest;
import com.bp.net.http.task.AppLoadTask;
import com.bp.launcher.adapter.AppCommAdapter;
import com.bp.launcher.widget.DividerLinerDecoration;
import com.bp.model.APPCommModel;
import com.bp.util.NetworkUtils;

import java.util.ArrayList;

public class AppFragment extends ThemeBaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, View.OnClickListener {

    private int selectedIndex = -1;
    private RecyclerView recyclerView;
    TextView errorView;
    TextView notificationView;
     ArrayList<APPCommModel> apps = new ArrayList<>();
     AppCommAdapter appAdapter;
     boolean errorShown;
    private FragmentActivity activity;
     boolean serverErrorShown = false;
    /**
     * Holds the most recently started load, kept so that onPause can cancel it.
     */
    private AppLoadTask loadTask;

    /**
     * Hides only views that exist and are visible. It runs before every load attempt, so a retry
     * starts with no message showing.
     */
    private void hideMessages() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
        if (notificationView != null && notificationView.getVisibility() == View.VISIBLE) {
            notificationView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a load only when the network is up. Offline, the list is left as it is and the
     * network error shows once the view exists.
     */
    final void loadApps() {
        hideMessages();
        if (NetworkUtils.isNetworkAvailable(ServiceLocator.getInstance().provideContext())) {
            // Before the view is created swipeLayout is null, so the load from onCreate skips this
            // step but still starts. This step turns pull-to-refresh back on after showError has
            // turned it off.
            if (swipeLayout != null) {
                swipeLayout.setRefreshEnabled(true);
            }

            loadTask = startLoad(BpApplication.sRequestCode);
        } else if (swipeLayout != null) {
            // Offline once the view exists: the spinner stops and the network error shows.
            swipeLayout.setRefreshing(false);
            showError(R.string.network_unavailable);
        }
    }

    @Override
    public void onLoadMore() {
        // There is no paging, so the load-more spinner is stopped as soon as it starts.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void allowLoad() {
        super.allowLoad();
        loadApps();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built before any view exists, so the load started next can fill apps
        // before the RecyclerView is attached.
        appAdapter = new AppCommAdapter(getContext(), apps);
        appAdapter.setListener(new AppClickListener(this));
        loadApps();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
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
        // This assumes the view has been created, since swipeLayout is only set in
        // setupRecyclerView. Both spinners are stopped so they are not left running while the
        // fragment is paused.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (loadTask!=null){
            loadTask.cancel(true);
        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is emptied and the adapter told before reloading, so the old rows disappear
        // while the new request runs.
        apps.clear();
        appAdapter.notifyDataSetChanged();
        loadApps();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setupRecyclerView(view, layoutManager, new DividerLinerDecoration(11, 1));
        notificationView = view.findViewById(R.id.tv_home_notification);
        errorView = view.findViewById(R.id.tv_home_error);
        // Connectivity is checked again here because a load attempted in onCreate had no view yet
        // to show its error on.
        if (!NetworkUtils.isNetworkAvailable(ServiceLocator.getContext())) {
            showError(R.string.network_unavailable);
        }
        // emptyResult comes from the base class. When it is set, the server error is shown
        // instead.
        if (emptyResult) {
               showError(R.string.error_server);
        }
        this.errorView.setOnClickListener(new AppPanelCloseListener(this));
    }

    /**
     * Wires up swipeLayout, the list with its adapter and decoration, and the refresh and scroll
     * listeners. swipeLayout has to be set here before showError or onPause can use it.
     */
    private void setupRecyclerView(View view, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        this.swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        this.recyclerView = view.findViewById(R.id.swipe_target);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.appAdapter);
        this.recyclerView.addItemDecoration(itemDecoration);
        this.swipeLayout.setOnRefreshListener(this);
        this.recyclerView.setOnScrollListener(new AppScrollListener(this));
    }

    /**
     * Disables pull-to-refresh while an error is shown; tapping the error retries.
     */
    private void showError( int resId) {
        serverErrorShown = true;
        swipeLayout.setRefreshEnabled(false);
        errorView.setVisibility(android.view.View.VISIBLE);
        errorView.setText(resId);
    }
    private AppLoadTask startLoad(int requestCode) {
        RecommendedAppsRequest request = new RecommendedAppsRequest();
        // The refresh listener is told loading started as soon as the request is started.
        if (refreshListener != null) {
            refreshListener.onRefreshStart();
        }
        return request.request(new AppListCallback(this));
    }

}
