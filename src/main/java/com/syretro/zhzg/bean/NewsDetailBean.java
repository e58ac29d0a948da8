/*
 * Full news item: title, content, source id, show link, origin, publish time, hit count, title
 * image, channel and video link, all as text and read only through getters.
 */
package com.syretro.zhzg.bean;

public class NewsDetailBean {
    private String title;
    private String content;
    private String sourceNewsId;
    private String showUrl;
    private String origin;
    private String publishTime;
    /**
     * The hit count is text, not a number, so it must be parsed before any arithmetic.
     */
    private String hits_num;
    private String titleImgUrl;
    private String channelId;
    /**
     * Null or empty when the item has no video, so callers must check before playing it.
     */
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSourceNewsId() {
        return sourceNewsId;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getHits_num() {
        return hits_num;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
