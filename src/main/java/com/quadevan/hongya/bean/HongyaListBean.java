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

    public void setList(List<ListData> list) {
        this.list = list;
    }

    public List<ListData> getTopList() {
        return topList;
    }

    public void setTopList(List<ListData> topList) {
        this.topList = topList;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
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

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }
    }
}
