/*
 * Message object for recording events, built either with a single state code or with the details
 * of a recording. Each constructor sets only its own fields, so the others keep Java defaults. A
 * state event has a null path and name and zero type and duration, and a details event has state
 * 0. The two getInstance methods just wrap these constructors.
 */
package com.miridor.MinimalWeather.ui.event;

public class RecorderEvent {
    private int state;
    private String path;
    private int type;
    private String name;
    private int duration;

    public static RecorderEvent getInstance(int i) {
        return new RecorderEvent(i);
    }

    public static RecorderEvent getInstance(String path, int type, String name, int duration) {
        return new RecorderEvent(path, type, name, duration);
    }

    public RecorderEvent(int state) {
        this.state = state;
    }

    public RecorderEvent(String path, int type, String name, int duration) {
        this.path = path;
        this.type = type;
        this.name = name;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public int getState() {
        return state;
    }
}
