/*
 * Holds one record's values in private fields that are reached only through getters and setters,
 * with no logic. Unlike IncidentBean's strings, these fields have no initializers, so String
 * fields start as null and int fields as 0 until they are set. Times such as startTime and endTime
 * are plain strings, so no parsing or range check happens here.
 */
package com.syretro.zhzg.bean;

public class YQBean {

    private String adId;
    private String thumbUrl;
    /**
     * showSecond is an int, so an unset value and a real zero both read as 0. The same holds for
     * showtype, tagId and linkType, and a caller cannot tell the two cases apart from this bean
     * alone.
     */
    private int showSecond;
    private String startTime;
    private String endTime;
    /**
     * The accessors for this field keep its underscore, as getAd_index and setAd_index, unlike the
     * camel-case names of the other fields.
     */
    private String ad_index;
    private String relatedId;
    /**
     * Nothing in this class ties the link string to the linkType number. Any pairing between them
     * is up to whoever fills and reads the bean.
     */
    private String link;
    private String type;
    private String video;
    private int showtype;
    private String adWord;
    private int tagId;
    private int linkType;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getShowSecond() {
        return showSecond;
    }

    public void setShowSecond(int showSecond) {
        this.showSecond = showSecond;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAd_index() {
        return ad_index;
    }

    public void setAd_index(String ad_index) {
        this.ad_index = ad_index;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getAdWord() {
        return adWord;
    }

    public void setAdWord(String adWord) {
        this.adWord = adWord;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
}
