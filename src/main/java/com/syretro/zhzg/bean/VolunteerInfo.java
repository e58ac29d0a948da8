/*
 * A write-only form of twenty strings describing a volunteer: identity, contact, team, address,
 * status fields and certificate values. It has setters and no getters, so the values can only
 * leave the object through reflective access to its fields. Every field stays null until its
 * setter is called.
 */
package com.syretro.zhzg.bean;

public class VolunteerInfo {
    private String name;
    private String phone;
    private String teamType;
    private String team;
    private String sex;
    private String nation;
    private String county;
    private String street;
    private String comm;
    private String address;
    private String postCode;
    /**
     * The status and education fields take whatever string the caller passes, and nothing here
     * ties them to the codes in VolunTeerBean's options.
     */
    private String workStatus;
    private String politicsStatus;
    private String education;
    private String idCard;
    /**
     * The first certificate has two image fields besides certificate1 itself, and setting one of
     * the three does not touch the others.
     */
    private String certificate1Image1;
    private String certificate1Image2;
    private String certificate1;
    private String certificate2;
    private String certificate3;

    /**
     * Each setter stores its argument unchanged, with no trimming or checks, and a null argument
     * is accepted.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public void setPoliticsStatus(String politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setCertificate1Image1(String certificate1Image1) {
        this.certificate1Image1 = certificate1Image1;
    }

    public void setCertificate1Image2(String certificate1Image2) {
        this.certificate1Image2 = certificate1Image2;
    }

    public void setCertificate1(String certificate1) {
        this.certificate1 = certificate1;
    }

    public void setCertificate2(String certificate2) {
        this.certificate2 = certificate2;
    }

    public void setCertificate3(String certificate3) {
        this.certificate3 = certificate3;
    }
}
