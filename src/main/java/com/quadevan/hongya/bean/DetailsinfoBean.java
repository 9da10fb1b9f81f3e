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

    public void setArticle(Article article) {
        this.article = article;
    }

    public List<HomeInfoBean.Recommend> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<HomeInfoBean.Recommend> recommend) {
        this.recommend = recommend;
    }

    public List<String> getSpotList() {
        return spotList;
    }

    public void setSpotList(List<String> spotList) {
        this.spotList = spotList;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgPaths() {
            return imgPaths;
        }

        public void setImgPaths(String imgPaths) {
            this.imgPaths = imgPaths;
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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getToponymy() {
            return toponymy;
        }

        public void setToponymy(String toponymy) {
            this.toponymy = toponymy;
        }
    }
}
