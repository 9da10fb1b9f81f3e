package com.quadevan.hongya.bean;

import java.util.List;

/**
 * One article with its recommended items and, for travel guides, the names of the spots on the
 * route. Gson fills the fields by name.
 */
public class DetailsinfoBean {

    private Article article;
    private List<HomeInfoBean.Recommend> recommend;
    private List<String> spotList;

    public Article getArticle() {
        return article;
    }

    public List<HomeInfoBean.Recommend> getRecommend() {
        return recommend;
    }

    public List<String> getSpotList() {
        return spotList;
    }

    /**
     * Every field is a String; imgPaths is a comma-separated list of server paths.
     */
    public static class Article {
        private String title;
        private String content;
        private String imgPaths;
        private String createTime;
        private String readNum;
        private String intro;
        private String toponymy;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgPaths() {
            return imgPaths;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadNum() {
            return readNum;
        }

        public String getIntro() {
            return intro;
        }

        public String getToponymy() {
            return toponymy;
        }
    }
}
