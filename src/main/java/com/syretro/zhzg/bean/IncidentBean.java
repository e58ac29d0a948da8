/*
 * Holds one record's values as plain strings with getters and setters, plus a list of Reply
 * entries, and has no logic of its own, so every value, including coordinates and times, stays
 * exactly as given. Each String field starts as "", so a getter returns an empty string rather
 * than null until a setter stores null. The one exception is listReply, which starts as null.
 * Reply is an inner (non-static) class, so each Reply belongs to an enclosing IncidentBean
 * instance.
 */
package com.syretro.zhzg.bean;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Every value has to be
 * filled in through the setters or by direct field access from the same package.
 */
public class IncidentBean {

    /**
     * Fields are package-private, so other classes in com.syretro.zhzg.bean can read and write them
     * without going through the accessors.
     */
    String region5Code = "";

    public String getRegion5Code() {
        return region5Code;
    }

    public void setRegion5Code(String region5Code) {
        this.region5Code = region5Code;
    }

    /**
     * Fields are declared in between the accessors. Declaration order has no effect here, because
     * all initializers run at construction, before any accessor can be called.
     */
    String finishPeople = "";

    public String getFinishPeople() {
        return finishPeople;
    }

    public void setFinishPeople(String finishPeople) {
        this.finishPeople = finishPeople;
    }

    String address = "";
    String sysType = "";
    /**
     * lng is kept as text, as lat is, and nothing in this class parses or range-checks either one.
     * A caller that needs a number must parse the value and handle an empty or malformed string
     * itself.
     */
    String lng = "";
    String type = "";
    String userId = "";
    String url = "";
    String reportPhone = "";
    String isRelease = "";
    String govTagName = "";
    String userImage = "";
    String reportMan = "";
    String appVideoImage = "";
    String eventName = "";
    String govTag = "";
    String id = "";
    String replyState = "";
    String eventFrom = "";
    String lat = "";
    /**
     * reportTime is a plain string with no format enforced here. Sorting or comparing these values
     * as strings only works if every producer writes them in the same layout.
     */
    String reportTime = "";
    String info = "";
    String status = "";
    String mainOrganPic = "";
    String mainOrganInfo = "";
    String mainOrganName = "";
    String finishPeopleOrgName = "";
    String mainOrganHanldeTime = "";
    /**
     * Unlike the String fields, listReply has no initializer. getListReply therefore returns null,
     * not an empty list, until setListReply is called, so code that iterates it must check for
     * null first.
     */
    List<Reply> listReply;

    public String getEvalLevel() {
        return evalLevel;
    }

    public void setEvalLevel(String evalLevel) {
        this.evalLevel = evalLevel;
    }

    /**
     * evalLevel starts as "" like the other strings. It sits beside evalLevelName, which has the
     * same default, and nothing in this class keeps the two values consistent with each other.
     */
    String evalLevel = "";

    public String getEvalLevelName() {
        return evalLevelName;
    }

    public void setEvalLevelName(String evalLevelName) {
        this.evalLevelName = evalLevelName;
    }

    String evalLevelName = "";

    /**
     * getListReply returns the stored list object itself, so adding or removing entries through
     * the returned list changes this bean's replies.
     */
    public List<Reply> getListReply() {
        return listReply;
    }

    /**
     * setListReply stores the caller's list reference without copying it, so later changes the
     * caller makes to that list show up here too.
     */
    public void setListReply(List<Reply> listReply) {
        this.listReply = listReply;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReportPhone() {
        return reportPhone;
    }

    public void setReportPhone(String reportPhone) {
        this.reportPhone = reportPhone;
    }

    public String getIsRelease() {
        return isRelease;
    }

    public void setIsRelease(String isRelease) {
        this.isRelease = isRelease;
    }

    public String getGovTagName() {
        return govTagName;
    }

    public void setGovTagName(String govTagName) {
        this.govTagName = govTagName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getReportMan() {
        return reportMan;
    }

    public void setReportMan(String reportMan) {
        this.reportMan = reportMan;
    }

    public String getAppVideoImage() {
        return appVideoImage;
    }

    public void setAppVideoImage(String appVideoImage) {
        this.appVideoImage = appVideoImage;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getGovTag() {
        return govTag;
    }

    public void setGovTag(String govTag) {
        this.govTag = govTag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyState() {
        return replyState;
    }

    public void setReplyState(String replyState) {
        this.replyState = replyState;
    }

    public String getEventFrom() {
        return eventFrom;
    }

    public void setEventFrom(String eventFrom) {
        this.eventFrom = eventFrom;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getMainOrganPic() {
        return mainOrganPic;
    }

    public void setMainOrganPic(String mainOrganPic) {
        this.mainOrganPic = mainOrganPic;
    }

    public String getMainOrganInfo() {
        return mainOrganInfo;
    }

    public void setMainOrganInfo(String mainOrganInfo) {
        this.mainOrganInfo = mainOrganInfo;
    }

    public String getMainOrganName() {
        return mainOrganName;
    }

    public void setMainOrganName(String mainOrganName) {
        this.mainOrganName = mainOrganName;
    }

    public String getFinishPeopleOrgName() {
        return finishPeopleOrgName;
    }

    public void setFinishPeopleOrgName(String finishPeopleOrgName) {
        this.finishPeopleOrgName = finishPeopleOrgName;
    }

    public String getMainOrganHanldeTime() {
        return mainOrganHanldeTime;
    }

    public void setMainOrganHanldeTime(String mainOrganHanldeTime) {
        this.mainOrganHanldeTime = mainOrganHanldeTime;
    }

    /**
     * Because Reply is an inner class, creating one needs an enclosing IncidentBean, written as
     * outer.new Reply(), and each instance keeps a reference to that outer object. Its fields
     * likewise start as "" and are package-private.
     */
    public class Reply {

        String insertTime = "";
        /**
         * Nothing in this class links eventId to the enclosing IncidentBean's id. If the two
         * should match, the caller must set them to the same value.
         */
        String eventId = "";
        String replyName = "";
        String replyId = "";
        String replyAvatar = "";
        /**
         * This id is separate from the outer class's id. Inside Reply methods, the unqualified
         * name id refers to this field, because it shadows IncidentBean.id.
         */
        String id = "";
        String reply = "";
        String inserter = "";

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getReplyAvatar() {
            return replyAvatar;
        }

        public void setReplyAvatar(String replyAvatar) {
            this.replyAvatar = replyAvatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getInserter() {
            return inserter;
        }

        public void setInserter(String inserter) {
            this.inserter = inserter;
        }
    }
}
