/** Stand-in for the Qiyu (七鱼) customer-service SDK's YSFOptions: options of the chat, here its UI customization. */
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
}
