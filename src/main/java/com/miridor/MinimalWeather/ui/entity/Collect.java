/*
 * Plain mutable holder, filled either by the five-argument constructor or, after the empty one,
 * through its setters. It has no logic of its own.
 */
package com.miridor.MinimalWeather.ui.entity;

public class Collect {
    /**
     * Boxed and null by default, so an entry can exist without an id until setId is called.
     */
    private Long id = null;
    private int type;//语音的种类
    private String name;
    private String yuyinbao;//语音包的名字
    /**
     * Also boxed, so it stays null when the empty constructor is used and setPath is never called.
     */
    private Integer path;//音频的资源地址

    public Collect(Long id, int type, String name, String yuyinbao, Integer path) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.yuyinbao = yuyinbao;
        this.path = path;
    }

    public Collect() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getYuyinbao() {
        return yuyinbao;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYuyinbao(String yuyinbao) {
        this.yuyinbao = yuyinbao;
    }

    public Integer getPath() {
        return path;
    }

    public void setPath(Integer path) {
        this.path = path;
    }
}
