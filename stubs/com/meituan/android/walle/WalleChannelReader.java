/**
 * Stand-in for the Walle library (not served by any registry): reads the channel stamped into the
 * installed APK by the Walle build step. No APK here is stamped, so there is never a channel.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** The channel, or null when the APK carries none. */
    public static String getChannel(Context context) {
        return null;
    }
}
