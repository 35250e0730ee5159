/** Stand-in for the Qiyu (七鱼) customer-service SDK's pop.Session: one conversation, with its last message. */
package com.qiyukf.unicorn.api.pop;

public interface Session {
    String getContent();
}
