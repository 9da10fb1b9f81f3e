/*
 * Holds one article's details plus a list of recommended items, with plain getters and setters and
 * no logic. The recommended items are HomeInfoBean.Recommend, the same type ContentAdapter binds,
 * so this list can be handed to that adapter directly.
 */
package com.quadevan.hongya.bean;

import java.util.List;

public class MeilihyBean {

    private ArticleInfo articleInfo;
    private List<HomeInfoBean.Recommend> recommend;

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public List<HomeInfoBean.Recommend> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<HomeInfoBean.Recommend> recommend) {
        this.recommend = recommend;
    }

    /**
     * Every field here is a String, createTime and readNum included, so this class parses and
     * converts nothing; callers get the values exactly as they were set.
     */
    public static class ArticleInfo {
        private String imgPaths;
        private String createTime;
        private String readNum;
        private String title;
        private String content;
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
    }
}
