/** Stand-in for the Qiyu (七鱼) customer-service SDK's UICustomization: the chat page's look, as public fields. */
package com.qiyukf.unicorn.api;

public class UICustomization {
    /** Background resource of the chat's title bar (0 = default). */
    public int titleBackgroundResId;
    public int titleBarStyle;
    public boolean hideKeyboardOnEnterConsult;
    public int inputTextColor;
    public String rightAvatar;
}
