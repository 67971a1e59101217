package com.bp.launcher.model.weather;

import java.util.List;

/**
 * A weather report in the weather service's own shape: place, current observation and forecast.
 */
public class Weather {
    /**
     * Each part may be absent from a report, so any of these can be null.
     */
    public City location;
    public Observation current_observation;
    public List<Forecast> forecasts;

    /** The current observation. */
    public static class Observation {
        public Condition condition;
    }
}
