/*
 * Gson fills this tree by reflection. A top-level hits array holds items, and each item has a
 * picture id, an image URL and a videos object whose medium entry gives a URL and a size. Each
 * @SerializedName key must match the JSON field name exactly, or that field stays at its default.
 */
package com.selvoro.videointromaker.AppVideos.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the Pixabay-style video search; also holds the local "Popular" items.
 */
public class Dashboard_Pixabay_Model {

    /**
     * If the JSON has no hits key, Gson leaves this null, so getHits() returns null rather than an
     * empty list.
     */
    @SerializedName("hits")
    private List<DashboardData> hits;

    public List<DashboardData> getHits() {
        return hits;
    }

    public static class DashboardData {

        @SerializedName("picture_id")
        private String pictureId;
        @SerializedName("userImageURL")
        private String userImageURL;
        @SerializedName("videos")
        private DashboardVideos videos;

        public String getPictureId() {
            return pictureId;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
        }

        public String getUserImageURL() {
            return userImageURL;
        }

        public void setUserImageURL(String userImageURL) {
            this.userImageURL = userImageURL;
        }

        public DashboardVideos getVideos() {
            return videos;
        }

        public void setVideos(DashboardVideos videos) {
            this.videos = videos;
        }
    }

    public static class DashboardVideos {

        @SerializedName("medium")
        private DashboardMedium medium;

        public DashboardMedium getMedium() {
            return medium;
        }

        public void setMedium(DashboardMedium medium) {
            this.medium = medium;
        }

        public static class DashboardMedium {

            @SerializedName("url")
            private String url;
            /**
             * This is a primitive int, so a missing size parses as 0.
             */
            @SerializedName("size")
            private int size;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setSize(int size) {
                this.size = size;
            }
        }
    }
}
