package com.quadevan.hongya.bean;

import java.util.List;

/**
 * One page of an article list: the rows, the top items shown above them and a line of info text.
 * Gson fills the fields by name.
 */
public class HongyaListBean {

    private List<ListData> list;
    private List<ListData> topList;
    private String info;

    public List<ListData> getList() {
        return list;
    }

    public List<ListData> getTopList() {
        return topList;
    }

    public String getInfo() {
        return info;
    }

    /**
     * headImg is a path relative to the server base; createTime and readNum stay Strings.
     */
    public static class ListData {
        private String id;
        private String title;
        private String headImg;
        private String intro;
        private String createTime;
        private String readNum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIntro() {
            return intro;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadNum() {
            return readNum;
        }
    }
}
