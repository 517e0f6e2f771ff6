/*
 * Read-only shape of a joke response: an error code plus a result that holds an update time, a
 * content string and a list of Data items with their own time and content. There are no setters,
 * so the class only reads its fields.
 */
package com.miridor.MinimalWeather.ui.entity;

import java.util.List;

public class Joke {

    private ResultBean result;
    /**
     * Stays 0 on an instance made with new, since nothing in the class assigns it.
     */
    private int error_code;

    public ResultBean getResult() {
        return result;
    }

    public int getError_code() {
        return error_code;
    }


    public static class ResultBean {

        private String updatetime;
        private String content;
        private List<Data> data;

        public String getUpdatetime() {
            return updatetime;
        }

        public String getContent() {
            return content;
        }

        public List<Data> getData() {
            return data;
        }

        public static class Data {

            private String updatetime;
            private String content;

            public String getContent() {
                return content;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }
    }
}
