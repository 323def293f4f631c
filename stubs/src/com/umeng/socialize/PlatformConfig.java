/* Stand-in for the unserved Umeng share SDK (com.umeng.socialize): no share service to configure; written from the app's calls. */
package com.umeng.socialize;

public final class PlatformConfig {
    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
