/*
 * Stand-in for the WeChat Open SDK's WXAPIFactory (the SDK is not served by any registry and
 * WeChat Pay can't be reached here). Its IWXAPI always answers unpaid: sendReq returns false.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                // WeChat is not installed here, so nothing is sent and nothing is paid.
                return false;
            }
        };
    }
}
