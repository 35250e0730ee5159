/** Stand-in for the Qiyu (七鱼) customer-service SDK's YSFUserInfo: the visitor's identity. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
}
