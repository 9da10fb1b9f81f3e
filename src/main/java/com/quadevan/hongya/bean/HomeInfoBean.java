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

    public List<ArticleType> getArticleType() {
        return articleType;
    }

    public List<Block> getBlock() {
        return block;
    }

    public Video getVideo() {
        return video;
    }

    public List<Recommend> getRecommend() {
        return recommend;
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

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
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

        public String getArticleId() {
            return articleId;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class Video implements Serializable {
        private String video;
        private String cover;

        public String getVideo() {
            return video;
        }

        public String getCover() {
            return cover;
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

        public String getTypeId() {
            return typeId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }
}
