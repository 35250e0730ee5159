/** Stand-in for Baidu OCR SDK's OcrResponseResult: the result type of OCR.recognizeVehicleLicense (never produced here). */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    private OcrResponseResult() {
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
