/*
 * Signed-in user record: identity, token and refresh token, plus profile fields that the profile
 * screen can change.
 */
package com.syretro.zhzg.bean;

public class ReturnBean {
    /**
     * All fields start as "", so code that reads them, such as
     * PersonInfoParamBean.convertByReturnBean, gets "" rather than null for missing values.
     */
    private String id = "";
    /**
     * Kept apart from id, so both must be checked when telling which identifier an answer filled.
     */
    private String user_id = "";
    private String token = "";
    /**
     * Id, user_id, token, refreshToken and phone have getters only, so the app can read them but
     * cannot change them through this class.
     */
    private String refreshToken = "";
    private String phone = "";
    private String name = "";
    private String nc_name = "";
    private String idden = "";
    private String grurl = "";
    private String sex = "";
    private String job = "";
    private String age = "";
    private String address = "";
    private String sign = "";

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    /**
     * From here down each profile field has a setter, so a user's name, photo link, sex, job, age,
     * address and sign can be changed in place after editing.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getNc_name() {
        return nc_name;
    }

    public void setNc_name(String nc_name) {
        this.nc_name = nc_name;
    }

    public String getIdden() {
        return idden;
    }

    public void setIdden(String idden) {
        this.idden = idden;
    }

    public String getGrurl() {
        return grurl;
    }

    public void setGrurl(String grurl) {
        this.grurl = grurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
