/** Stand-in for Baidu OCR SDK's OCRError: the error an OCR request reports. */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
