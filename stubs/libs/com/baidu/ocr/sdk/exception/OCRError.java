// Stand-in for the Baidu OCR SDK: an error reported to an OnResultListener.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
