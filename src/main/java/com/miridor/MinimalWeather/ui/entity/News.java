/*
 * Gson maps the answer onto these classes by field name, so the fields keep the JSON key spellings
 * such as author_name and have getters but no setters.
 */
package com.miridor.MinimalWeather.ui.entity;

import java.util.List;

/**
 * Parsed news response; error_code and reason are read before it is parsed.
 */
public class News {

    /**
     * Holds the list of items under the answer's result key.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {

            private String title;
            private String author_name;
            private String date;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getDate() {
                return date;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
