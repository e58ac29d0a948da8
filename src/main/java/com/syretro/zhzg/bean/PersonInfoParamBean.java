/*
 * Profile form that the edit screen fills through setters, usually starting from
 * convertByReturnBean.
 */
package com.syretro.zhzg.bean;

public class PersonInfoParamBean {
    /**
     * Has a setter but no getter, and convertByReturnBean does not copy it, so a converted bean
     * keeps a null token until setToken is called.
     */
    private String token;
    private String name;
    private String nc_name;
    private String idden;
    private String sex;
    private String sign;
    private String age;
    private String job;
    /**
     * Has a getter but no setter, so the only way it gets a value is the copy in
     * convertByReturnBean.
     */
    private String address;
    private String photo;

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Copies the stored user into a form bean, the photo coming from grurl. Returns null for a
     * null user.
     */
    public static PersonInfoParamBean convertByReturnBean(ReturnBean user) {
        if (user == null) {
            return null;
        }
        // Assigns the fields directly rather than through setters, which lets address be copied
        // even though it has no setter.
        PersonInfoParamBean bean = new PersonInfoParamBean();
        // Because ReturnBean's fields start as "", a fresh ReturnBean yields "" rather than null
        // in every copied field. The user's id, token and phone are not copied.
        bean.name = user.getName();
        bean.nc_name = user.getNc_name();
        bean.idden = user.getIdden();
        bean.sex = user.getSex();
        bean.sign = user.getSign();
        bean.age = user.getAge();
        bean.job = user.getJob();
        bean.address = user.getAddress();
        bean.photo = user.getGrurl();
        return bean;
    }
}
