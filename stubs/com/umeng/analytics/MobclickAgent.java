// Stand-in for Umeng analytics: it collects nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /**
     * The mode is ignored here, unlike Umeng analytics, where AUTO records activity pages by
     * itself.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
