// Stand-in for the Baidu OCR SDK: a general recognition request such as a business licence (refused unread).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    public void setImageFile(File imageFile) {
    }
}
