/*
 * Recycler adapter that lists Forecast entries, one row per day with its name, a high/low
 * temperature and a weather icon. The icon address either comes from the forecast itself or is
 * built from a base string given to the constructor.
 */
package com.bp.launcher.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.launcher.model.weather.Forecast;
import com.bp.util.ImageLoader;

import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.WeatherViewHolder> {

    private List<Forecast> forecasts;
    private String iconBaseUrl;

    public WeatherAdapter(List<Forecast> forecasts, String iconBaseUrl) {
        this.forecasts = forecasts;
        this.iconBaseUrl = iconBaseUrl;
    }

    @Override
    public void onBindViewHolder(@NonNull WeatherViewHolder weatherViewHolder, int position) {
        Forecast forecast = forecasts.get(position);
        weatherViewHolder.dayView.setText(forecast.day);
        // Example: a high of 25 and a low of 18 give the text 25/18℃.
        String temp = forecast.high + "/" + forecast.low;
        temp += "℃";
        weatherViewHolder.tempView.setText(temp);
        String iconUrl = "";
        // TextUtils.isEmpty treats null and empty alike, so a missing base falls back to the
        // forecast's own getIconUrl. Otherwise the address is the base followed by the forecast
        // code and .gif.
        if (TextUtils.isEmpty(iconBaseUrl)) {
            iconUrl = forecast.getIconUrl();
        } else {
            iconUrl = iconBaseUrl + forecast.code + ".gif";
        }
        ImageLoader.load(weatherViewHolder.iconView, iconUrl);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return forecasts == null? 0: forecasts.size();
    }

    @NonNull
    @Override
    public WeatherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_weather, viewGroup, false);
        return new WeatherViewHolder(item);
    }

    class WeatherViewHolder extends RecyclerView.ViewHolder {
        TextView dayView;
        ImageView iconView;
        TextView tempView;
        public WeatherViewHolder(@NonNull View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.tv_weather_day);
            iconView = itemView.findViewById(R.id.iv_weather_icon);
            tempView = itemView.findViewById(R.id.tv_weather_temp);
        }
    }
}
