/*
 * A page of news rows, where each row's type text chooses how the list adapter lays it out.
 */
package com.syretro.zhzg.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeNewsListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Implements MultiItemEntity so that a multi-type adapter from the chad adapter library can
     * choose a layout per row through getItemType.
     */
    public static class ListBean implements MultiItemEntity {
        private String id;
        private String sourceNewsId;
        private String channelId;
        /**
         * Raw type text, read back by getItemType to pick the row layout.
         */
        private String type;
        private String title;
        private String publishTime;
        private String titleImgUrl;
        private String videoImg;
        private String videoUrl;
        private String showUrl;
        private String content;
        private String editor;
        private String author;
        private String origin;
        private String webLink;
        private String live_online;
        private String live_url;
        private String tagId;
        private String showType;
        /**
         * Hit count kept as text; setHits_num lets the screen replace it, for example after a
         * view, without reloading the row.
         */
        private String hits_num;
        /**
         * Picture links for rows that show several images; null when absent.
         */
        private List<String> pics;

        public String getId() {
            return id;
        }

        public String getSourceNewsId() {
            return sourceNewsId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTitleImgUrl() {
            return titleImgUrl;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getShowUrl() {
            return showUrl;
        }

        public String getContent() {
            return content;
        }

        public String getEditor() {
            return editor;
        }

        public String getAuthor() {
            return author;
        }

        public String getOrigin() {
            return origin;
        }

        public String getWebLink() {
            return webLink;
        }

        public String getLive_online() {
            return live_online;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getTagId() {
            return tagId;
        }

        public String getShowType() {
            return showType;
        }

        public String getHits_num() {
            return hits_num;
        }

        public void setHits_num(String hits_num) {
            this.hits_num = hits_num;
        }

        public List<String> getPics() {
            return pics;
        }

        /**
         * Maps type text to a layout key: "2" gives 2, "3" gives 3, and anything else gives 1. For
         * example, "4", "" and null all give 1. Comparing the constant to type means a null type
         * cannot throw. New layouts need a new branch here and a matching adapter registration.
         */
        @Override
        public int getItemType() {
            return "2".equals(type) ? 2 : "3".equals(type) ? 3 : 1;
        }
    }
}
