/*
 * Holds one detailed record as a flat set of String fields, plus a list of nested Reply entries,
 * all reached through plain getters and setters. Every top-level field is package-private and
 * starts as null. No setter validates, trims or converts its argument, so times, coordinates and
 * ages stay as whatever text was stored. Reply is a non-static inner class whose fields start as
 * empty strings, so each Reply carries a reference to the CXDetail that created it. Nothing here
 * keeps fields consistent with one another; the code that fills the object is responsible for
 * that.
 */
package com.syretro.zhzg.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * field by field through the setters.
 */
public class CXDetail {

    /**
     * These fields are package-private rather than private, so other classes in
     * com.syretro.zhzg.bean can read and write them directly and bypass the accessors.
     */
    String assignNum;
    String replyState;
    String sysType;
    /**
     * Time-like fields such as this one are plain Strings; the class neither parses nor formats
     * them, so their layout depends only on whoever sets them.
     */
    String evalTime;
    String serName;
    String eventName1;
    String evalSer;
    /**
     * This is stored as text, not a number, so callers must parse it themselves and handle null or
     * non-numeric content.
     */
    String serAge;
    String serSex;
    String eventName2;
    String eventName;
    String evalLevel;
    String evalInfo;
    String url;
    String address;
    String appVideoImage;
    String backInfo;
    String backTime;
    String cancel;
    String cancelTime;
    String code;
    /**
     * The numbered event fields, such as eventCode1, eventId1 and eventName1, are each set on
     * their own. One can be filled while a same-numbered sibling stays null.
     */
    String eventCode1;
    String eventCode2;
    String eventFrom;
    String eventId1;
    String eventId2;
    String finishTime;
    String govEventType;
    String govHavingPart;
    /**
     * The govPartCode fields and govPartName fields come in numbered sets of three. Each setter
     * writes one field only, so a code can be present without the name of the same number.
     */
    String govPartCode1;
    String govPartCode2;
    String govPartCode3;
    String govPartName1;
    String govPartName2;
    String govPartName3;
    String govTag;
    String govTagName;
    String govTitle;
    String govUrgentLevel;
    String id;
    String insertTime;
    String inserter;
    String isHangup;
    String isMain;
    String isRelease;
    String isSupervise;
    /**
     * lat and lng are separate Strings with no parsing or range check. One can be set while the
     * other stays null, so code that reads coordinates should check both.
     */
    String lat;
    String lng;
    String mainEventCode;
    String mainOrganCode;
    String mainOrganHanldeTime;
    String mainOrganInfo;
    String mainOrganName;
    String mainOrganPic;
    String oldManId;
    String pay;
    /**
     * The three region code fields are independent, and nothing here checks that they agree with
     * each other.
     */
    String region4Code;
    String region5Code;
    String region6Code;
    String reportMan;
    String reportPhone;
    String reportTime;
    String reviewInfo;
    String reviewTime;
    String serDuration;
    String serPhone;
    String serTime;
    String status;
    String superviseContent;
    String superviseNumber;
    String type;
    String updateTime;
    String updater;
    String userId;
    String userImage;
    String webNumber;
    String warningLevel;
    /**
     * This field is declared after the others, but field order in a class body has no effect on
     * behavior or on the accessors.
     */
    String evalSerName;

    /**
     * Like every top-level getter here, this returns null until its setter has been called.
     */
    public String getEvalSerName() {
        return evalSerName;
    }

    public void setEvalSerName(String evalSerName) {
        this.evalSerName = evalSerName;
    }

    /**
     * Starts as null, not as an empty list, so callers that iterate it must check for null first.
     * The element type is this class's own inner Reply.
     */
    List<Reply> listReply;


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAppVideoImage() {
        return appVideoImage;
    }

    public void setAppVideoImage(String appVideoImage) {
        this.appVideoImage = appVideoImage;
    }

    /**
     * Accessors return the stored reference as is. Since Strings are immutable, a caller cannot
     * change the field through the returned value.
     */
    public String getAssignNum() {
        return assignNum;
    }

    public void setAssignNum(String assignNum) {
        this.assignNum = assignNum;
    }

    /**
     * Reads a field that is declared just below. Methods may use fields declared later in the
     * class body, so this placement compiles and behaves the same.
     */
    public String getAssignTime() {
        return assignTime;
    }

    public void setAssignTime(String assignTime) {
        this.assignTime = assignTime;
    }

    /**
     * Like info further down, this field is declared among the accessors instead of with the
     * fields at the top.
     */
    String assignTime;

    public String getBackInfo() {
        return backInfo;
    }

    public void setBackInfo(String backInfo) {
        this.backInfo = backInfo;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    /**
     * Setters overwrite the field unconditionally; passing null clears it back to its initial
     * state.
     */
    public String getEvalInfo() {
        return evalInfo;
    }

    public void setEvalInfo(String evalInfo) {
        this.evalInfo = evalInfo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEvalLevel() {
        return evalLevel;
    }

    public void setEvalLevel(String evalLevel) {
        this.evalLevel = evalLevel;
    }

    public String getEvalSer() {
        return evalSer;
    }

    public void setEvalSer(String evalSer) {
        this.evalSer = evalSer;
    }

    public String getEvalTime() {
        return evalTime;
    }

    public void setEvalTime(String evalTime) {
        this.evalTime = evalTime;
    }

    public String getEventCode1() {
        return eventCode1;
    }

    public void setEventCode1(String eventCode1) {
        this.eventCode1 = eventCode1;
    }

    public String getEventCode2() {
        return eventCode2;
    }

    public void setEventCode2(String eventCode2) {
        this.eventCode2 = eventCode2;
    }

    public String getEventFrom() {
        return eventFrom;
    }

    public void setEventFrom(String eventFrom) {
        this.eventFrom = eventFrom;
    }

    public String getEventId1() {
        return eventId1;
    }

    public void setEventId1(String eventId1) {
        this.eventId1 = eventId1;
    }

    public String getEventId2() {
        return eventId2;
    }

    public void setEventId2(String eventId2) {
        this.eventId2 = eventId2;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName1() {
        return eventName1;
    }

    public void setEventName1(String eventName1) {
        this.eventName1 = eventName1;
    }

    public String getEventName2() {
        return eventName2;
    }

    public void setEventName2(String eventName2) {
        this.eventName2 = eventName2;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getGovEventType() {
        return govEventType;
    }

    public void setGovEventType(String govEventType) {
        this.govEventType = govEventType;
    }

    public String getGovHavingPart() {
        return govHavingPart;
    }

    public void setGovHavingPart(String govHavingPart) {
        this.govHavingPart = govHavingPart;
    }

    public String getGovPartCode1() {
        return govPartCode1;
    }

    public void setGovPartCode1(String govPartCode1) {
        this.govPartCode1 = govPartCode1;
    }

    public String getGovPartCode2() {
        return govPartCode2;
    }

    public void setGovPartCode2(String govPartCode2) {
        this.govPartCode2 = govPartCode2;
    }

    public String getGovPartCode3() {
        return govPartCode3;
    }

    public void setGovPartCode3(String govPartCode3) {
        this.govPartCode3 = govPartCode3;
    }

    public String getGovPartName1() {
        return govPartName1;
    }

    public void setGovPartName1(String govPartName1) {
        this.govPartName1 = govPartName1;
    }

    public String getGovPartName2() {
        return govPartName2;
    }

    public void setGovPartName2(String govPartName2) {
        this.govPartName2 = govPartName2;
    }

    public String getGovPartName3() {
        return govPartName3;
    }

    public void setGovPartName3(String govPartName3) {
        this.govPartName3 = govPartName3;
    }

    public String getGovTag() {
        return govTag;
    }

    public void setGovTag(String govTag) {
        this.govTag = govTag;
    }

    public String getGovTagName() {
        return govTagName;
    }

    public void setGovTagName(String govTagName) {
        this.govTagName = govTagName;
    }

    public String getGovTitle() {
        return govTitle;
    }

    public void setGovTitle(String govTitle) {
        this.govTitle = govTitle;
    }

    public String getGovUrgentLevel() {
        return govUrgentLevel;
    }

    public void setGovUrgentLevel(String govUrgentLevel) {
        this.govUrgentLevel = govUrgentLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * info is a separate field from evalInfo, backInfo, reviewInfo and mainOrganInfo. None of them
     * is derived from another.
     */
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    String info;

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getInserter() {
        return inserter;
    }

    public void setInserter(String inserter) {
        this.inserter = inserter;
    }

    /**
     * The is-prefixed fields (isHangup, isMain, isRelease, isSupervise) are Strings, not booleans.
     * They can hold null or any text, so callers must test them by string comparison.
     */
    public String getIsHangup() {
        return isHangup;
    }

    public void setIsHangup(String isHangup) {
        this.isHangup = isHangup;
    }

    public String getIsMain() {
        return isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public String getIsRelease() {
        return isRelease;
    }

    public void setIsRelease(String isRelease) {
        this.isRelease = isRelease;
    }

    public String getIsSupervise() {
        return isSupervise;
    }

    public void setIsSupervise(String isSupervise) {
        this.isSupervise = isSupervise;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned reference changes this object's replies.
     */
    public List<Reply> getListReply() {
        return listReply;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here. Passing null returns the field to its initial state.
     */
    public void setListReply(List<Reply> listReply) {
        this.listReply = listReply;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMainEventCode() {
        return mainEventCode;
    }

    public void setMainEventCode(String mainEventCode) {
        this.mainEventCode = mainEventCode;
    }

    public String getMainOrganCode() {
        return mainOrganCode;
    }

    public void setMainOrganCode(String mainOrganCode) {
        this.mainOrganCode = mainOrganCode;
    }

    /**
     * The getter and setter names follow the field name letter for letter. A rename must change
     * the field and both accessors together to keep them paired.
     */
    public String getMainOrganHanldeTime() {
        return mainOrganHanldeTime;
    }

    public void setMainOrganHanldeTime(String mainOrganHanldeTime) {
        this.mainOrganHanldeTime = mainOrganHanldeTime;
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

    public String getMainOrganPic() {
        return mainOrganPic;
    }

    public void setMainOrganPic(String mainOrganPic) {
        this.mainOrganPic = mainOrganPic;
    }

    public String getOldManId() {
        return oldManId;
    }

    public void setOldManId(String oldManId) {
        this.oldManId = oldManId;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getRegion4Code() {
        return region4Code;
    }

    public void setRegion4Code(String region4Code) {
        this.region4Code = region4Code;
    }

    public String getRegion5Code() {
        return region5Code;
    }

    public void setRegion5Code(String region5Code) {
        this.region5Code = region5Code;
    }

    public String getRegion6Code() {
        return region6Code;
    }

    public void setRegion6Code(String region6Code) {
        this.region6Code = region6Code;
    }

    /**
     * replyState is stored separately from listReply, and setting one never updates the other. The
     * state text and the actual reply list can therefore disagree.
     */
    public String getReplyState() {
        return replyState;
    }

    public void setReplyState(String replyState) {
        this.replyState = replyState;
    }

    public String getReportMan() {
        return reportMan;
    }

    public void setReportMan(String reportMan) {
        this.reportMan = reportMan;
    }

    public String getReportPhone() {
        return reportPhone;
    }

    public void setReportPhone(String reportPhone) {
        this.reportPhone = reportPhone;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReviewInfo() {
        return reviewInfo;
    }

    public void setReviewInfo(String reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getSerAge() {
        return serAge;
    }

    public void setSerAge(String serAge) {
        this.serAge = serAge;
    }

    public String getSerDuration() {
        return serDuration;
    }

    public void setSerDuration(String serDuration) {
        this.serDuration = serDuration;
    }

    public String getSerName() {
        return serName;
    }

    public void setSerName(String serName) {
        this.serName = serName;
    }

    public String getSerPhone() {
        return serPhone;
    }

    public void setSerPhone(String serPhone) {
        this.serPhone = serPhone;
    }

    public String getSerSex() {
        return serSex;
    }

    public void setSerSex(String serSex) {
        this.serSex = serSex;
    }

    public String getSerTime() {
        return serTime;
    }

    public void setSerTime(String serTime) {
        this.serTime = serTime;
    }

    /**
     * Any text is accepted here; there is no list or check of allowed values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuperviseContent() {
        return superviseContent;
    }

    public void setSuperviseContent(String superviseContent) {
        this.superviseContent = superviseContent;
    }

    public String getSuperviseNumber() {
        return superviseNumber;
    }

    public void setSuperviseNumber(String superviseNumber) {
        this.superviseNumber = superviseNumber;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getWebNumber() {
        return webNumber;
    }

    public void setWebNumber(String webNumber) {
        this.webNumber = webNumber;
    }


    public String getWarningLevel() {
        return warningLevel;
    }

    public void setWarningLevel(String warningLevel) {
        this.warningLevel = warningLevel;
    }

    /**
     * Because Reply is not static, each instance holds a hidden reference to an enclosing
     * CXDetail. It must be created from one, as in detail.new Reply(), and cannot be created from
     * a static context without an instance.
     */
    public class Reply {

        /**
         * Every field starts as an empty string, unlike the outer class, so unset values read as
         * "" rather than null. Explicitly assigning null still stores null.
         */
        public String insertTime = "";
        /**
         * Nothing compares eventId with the enclosing CXDetail's id; linking the two is left to
         * the caller.
         */
        public String eventId = "";
        public String replyName = "";
        public String replyId = "";
        public String replyAvatar = "";
        /**
         * Inside Reply, the names id, insertTime and inserter refer to Reply's own fields and hide
         * the outer CXDetail fields of the same names. Code in Reply that needs the outer value
         * must write CXDetail.this.id.
         */
        public String id = "";
        public String reply = "";
        public String inserter = "";


        public String getInsertTime() {
            return insertTime;
        }

        /**
         * The fields are public, so this setter and a direct assignment write the same storage,
         * and neither path checks the value.
         */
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

        /**
         * Stores the text as given, with no length limit, trimming or null check.
         */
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
