/* Stand-in for the unserved Umeng share SDK (com.umeng.socialize): no share service here, open() reports to the listener; written from the app's calls. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects what to share. open() has no platform to talk to: it reports onStart and then onResult
 * for the first platform of the display list (onError when the list is empty).
 */
public class ShareAction {
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms != null ? platforms.clone() : new SHARE_MEDIA[0];
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (callback == null) {
            return;
        }
        if (displayList.length == 0) {
            callback.onError(null, new IllegalStateException("no share platform"));
            return;
        }
        SHARE_MEDIA platform = displayList[0];
        callback.onStart(platform);
        callback.onResult(platform);
    }
}
