/*
 * Holds the shared state of a notify page fragment and turns location and weather updates into a
 * visibility change of its status view. A location update starts a weather request whose callback
 * holds this fragment. Weather results and location availability both end in setStatusVisible,
 * which posts the change to the UI thread.
 */
package com.welrovan.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.launcher.model.weather.LocationModel;
import com.bp.launcher.model.weather.Weather;
import com.bp.launcher.request.YahooWeatherRequest;
import com.bp.model.APPCommModel;
import com.bp.model.NotifyResModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier notify page, which NotifyFragmentNew replaces on the home screen; it keeps the state
 * its helpers (LocationCallback, WeatherCallback, NotifyCallback, the click listeners) read.
 */
public class NotifyFragment extends PageFragment {
    final String TAG = "NotifyFragment";
    Context context;
    View locationView;
    View statusView;
    View contentView;
    int contentWidth;
    String iconUrlPrefix;
    FrameLayout adContainer;
    NotifyAdapter adapter;
    List<APPCommModel> appList = new ArrayList<>();
    List<String> previewPaths = new ArrayList<>();
    List<NotifyResModel> iconModels = new ArrayList<>();
    List<NotifyResModel> wallpaperList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Does nothing while the fragment has no activity, so calls that arrive after detach are
     * dropped rather than posted.
     */
    void setStatusVisible(boolean visible) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new VisibilityRunnable(this, visible));
        }
    }

    void setLocationAvailable(boolean available) {
        setStatusVisible(available);
    }

    /**
     * A new request is made for each location, and it is handed a WeatherCallback bound to this
     * fragment.
     */
    void updateLocation(LocationModel location) {
        YahooWeatherRequest request = new YahooWeatherRequest();
        request.setLocation(location);
        request.request(new WeatherCallback(this));
    }

    void updateWeather(Weather weather) {
        // A null weather result hides the status view, and any other result shows it.
        setStatusVisible(weather != null);
    }

    interface NotifyItemListener {
        void onItemClick(int index);
    }

    abstract static class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        NotifyItemListener onItemClickListener;
    }
}
