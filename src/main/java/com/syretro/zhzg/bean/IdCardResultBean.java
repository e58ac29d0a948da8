/*
 * ID card result filled only through setters and without any getters; gender is an int that reads
 * 0 when never set, while the other fields stay null.
 */
package com.syretro.zhzg.bean;

public class IdCardResultBean {
    private String username;
    private String userIdCardNum;
    private int gender;
    private String img;
    private String address;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserIdCardNum(String userIdCardNum) {
        this.userIdCardNum = userIdCardNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
