/*
 * Read-only shape of a random-joke response: an error code and a list of results, each holding
 * only an update time and a content string. It has getters and no setters.
 */
package com.miridor.MinimalWeather.ui.entity;

import java.util.List;

public class RandomJoke {

    private int error_code;
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public int getError_code() {
        return error_code;
    }


    public static class Result {

        private String updatetime;
        private String content;

        public String getUpdatetime() {
            return updatetime;
        }

        public String getContent() {
            return content;
        }
    }
}
