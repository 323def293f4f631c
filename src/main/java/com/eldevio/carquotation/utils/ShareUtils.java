/*
 * Opens the Umeng share panel with only the WEIXIN and WEIXIN_CIRCLE targets, sharing a web link
 * built from the given title, description, thumbnail URL and link URL, and reports share results
 * to the caller's listener.
 */
package com.eldevio.carquotation.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    public static void Share_Show(Activity activity, String title, String desc, String thumbUrl, String url, UMShareListener callback) {
        UMImage thumb = new UMImage(activity, thumbUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(desc);//描述
        web.setThumb(thumb);  //缩略图
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(callback).open();
    }

}
