/* Stand-in for the unserved Umeng share SDK (com.umeng.socialize): an image to share, by URL; written from the app's calls. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
