/*
 * Stand-in for the WeChat Open SDK's IWXAPI (the SDK is not served by any registry and WeChat Pay
 * can't be reached here). The only instance, from WXAPIFactory, always answers unpaid.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    /** Hands a payment request to WeChat; false means it was not sent. */
    boolean sendReq(PayReq req);
}
