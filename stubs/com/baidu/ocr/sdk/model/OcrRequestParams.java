/** Stand-in for Baidu OCR SDK's OcrRequestParams: the image of a recognition request. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
