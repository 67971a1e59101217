package com.bp.launcher.model.weather;

/**
 * The current weather: temperature and a short description.
 */
public class Condition {
    /**
     * A whole number, in whatever unit the service reports.
     */
    public int temperature;
    public String text;
}
