package com.quadevan.hongya.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home page payload. Gson fills the fields by name. Video and Recommend are Serializable
 * because the home screen hands them to its tab fragments in Bundles.
 */
public class HomeInfoBean {

    private List<String> banner;
    private List<ArticleType> articleType;
    private List<Block> block;
    private Video video;
    private List<Recommend> recommend;

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<ArticleType> getArticleType() {
        return articleType;
    }

    public void setArticleType(List<ArticleType> articleType) {
        this.articleType = articleType;
    }

    public List<Block> getBlock() {
        return block;
    }

    public void setBlock(List<Block> block) {
        this.block = block;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public List<Recommend> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Recommend> recommend) {
        this.recommend = recommend;
    }

    /**
     * One section of the home page; id is the type key such as "mlhy" or "hyjd".
     */
    public static class ArticleType {
        private String id;
        private String name;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * A cover tile that opens one article of the given type.
     */
    public static class Block {
        private String articleTypeId;
        private String articleId;
        private String cover;

        public String getArticleTypeId() {
            return articleTypeId;
        }

        public void setArticleTypeId(String articleTypeId) {
            this.articleTypeId = articleTypeId;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    public static class Video implements Serializable {
        private String video;
        private String cover;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    public static class Recommend implements Serializable {
        private String id;
        private String typeId;
        private String title;
        private String cover;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
