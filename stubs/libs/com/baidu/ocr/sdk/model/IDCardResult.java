// Stand-in for the Baidu OCR SDK: an ID-card recognition result (never produced: recognition is refused).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String name;
    private String idNumber;
    private String address;
    private String gender;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getGender() {
        return gender;
    }
}
