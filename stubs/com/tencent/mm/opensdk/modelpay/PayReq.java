/*
 * Stand-in for the WeChat Open SDK's PayReq (the SDK is not served by any registry): the payment
 * request handed to IWXAPI.sendReq, whose stand-in always answers unpaid.
 */
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
