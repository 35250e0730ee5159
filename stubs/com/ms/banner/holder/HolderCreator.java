/** Stand-in for the ms-banner library (not served by any registry): makes a page holder (one per page). */
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {

    VH createViewHolder();
}
