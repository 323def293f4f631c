/* Stand-in for the unserved Umeng share SDK (com.umeng.socialize): a web link to share; written from the app's calls. */
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
