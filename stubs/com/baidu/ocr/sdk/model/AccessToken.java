/** Stand-in for Baidu OCR SDK's AccessToken: only the result type of OCR.initAccessToken (never produced here). */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private AccessToken() {
    }
}
