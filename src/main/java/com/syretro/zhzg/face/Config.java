/*
 * Holds three mutable static strings: a license ID, a face group ID and a license file name.
 */
package com.syretro.zhzg.face;

public class Config {
    public static String licenseID = "YOUR_LICENSE_ID";
    public static String groupID = "替换为你的人脸组groupID";
    public static String licenseFileName = "idl-license.face-android";
}
