// Stand-in for the Baidu OCR SDK: a general recognition result (never produced: recognition is refused).
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
