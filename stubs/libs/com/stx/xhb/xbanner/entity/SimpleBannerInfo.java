// Stand-in for XBanner's com.stx.xhb.xbanner.entity.SimpleBannerInfo, which no registry serves:
// the base of an item that an XBanner shows.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    /** The picture of this item, if it has one. */
    public abstract Object getXBannerUrl();
}
