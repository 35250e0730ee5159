/** Stand-in for the ms-banner library (not served by any registry): a click on the page at this position. */
package com.ms.banner.listener;

public interface OnBannerClickListener {

    void onBannerClick(int position);
}
