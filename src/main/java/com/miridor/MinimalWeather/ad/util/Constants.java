package com.miridor.MinimalWeather.ad.util;

public class Constants {
    /**
     * Preference key; MainActivity shows the policy dialog while this is false or unset.
     */
    public static final String IS_FIRST_START = "is_first_start";
    /** The floating ad icon shows from this day on. */
    public static final String AD_START_DATE = "2020-06-01";
    /** Key of the web API's host setting, and its default. */
    public static final String API_HOST = "api_host";
    public static final String DEFAULT_API_HOST = "http://v.juhe.cn";
}
