// Stand-in for the Baidu OCR SDK: the licence token (never granted by the stand-in).
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
