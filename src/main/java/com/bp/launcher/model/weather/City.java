package com.bp.launcher.model.weather;

/**
 * The place a weather report is for.
 */
public class City {
    /**
     * The place name as the weather service gives it; it may be null.
     */
    public String city;
}
