/*
 * Exercises SettingActivity opened from the my tab of MainActivity: changing the avatar, logging
 * out, and the version and about entries. logIn signs in through LoginActivity with the code that
 * server recorded for the number, so the tests work on the app's static user in Constant and its
 * ACache copy. The avatar test grants the permission prompts, picks a photo, answers the crop
 * request with a file it writes, then polls until both avatar views show an image. Logging out
 * must clear Constant, the cache and the preferences and reset the my tab.
 */
package com.eldevio.carquotation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.utils.ACache;
import com.eldevio.carquotation.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {

    /** Logs in from the my tab with the code the stand-in sent, as a user does. */
    private void logIn(MainActivity main, View my, String mobile) {
        tap(my.findViewById(R.id.tv_login));
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        tap(login.findViewById(R.id.btn_checkCode));
        ((EditText) login.findViewById(R.id.et_CheckCode)).setText(server.lastCode(mobile));
        tap(login.findViewById(R.id.btn_login));
        // The "登录成功" toast confirms the login before the caller goes on.
        assertEquals("登录成功", lastToast());
    }

    /**
     * Writes a blank ARGB PNG of the given size, creating parent folders first; it serves as both
     * the gallery photo and the crop output.
     */
    private static File png(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Refused while logged out; then a gallery photo is cropped by the device, uploaded with upface and shown as the avatar. */
    @Test
    public void changeAvatarFromGallery() throws Exception {
        MainActivity main = launch(MainActivity.class);
        View my = myTab(main);
        assertEquals("设置", text(my.findViewById(R.id.btnRight)));
        tap(my.findViewById(R.id.btnRight));
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting.findViewById(R.id.tv_modify_head));
        // While logged out, the avatar entry only toasts.
        assertEquals("请先登录~", lastToast());

        logIn(main, my, "13900139000");
        tap(my.findViewById(R.id.btnRight));
        setting = follow(main, SettingActivity.class);
        tap(setting.findViewById(R.id.tv_modify_head));
        answerPermissions(setting, true); // storage
        answerPermissions(setting, true); // camera
        // The source sheet is a dialog holding a list of two entries, and row 1 is the gallery.
        ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(2, sheet.getAdapter().getCount());
        sheet.performItemClick(sheet.getAdapter().getView(1, null, sheet), 1, 1); // 相册
        settle();

        // the gallery returns a 400x300 photo; the crop screen writes its 360x360 square where it was told to
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = png(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png"), 400, 300);
        // The pick result carries the photo file's Uri as data.
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        ShadowActivity.IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request takes the picked photo as input and names an output file in
        // EXTRA_OUTPUT.
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the 360x360 square to that output itself and returns RESULT_OK with no
        // data, so the activity must read the file it named.
        png(new File(out.getPath()), 360, 360);
        shadowOf(setting).receiveResult(crop.intent, Activity.RESULT_OK, null);
        settle();

        assertEquals("头像修改成功", lastToast());
        // The new face URL must be in both the in-memory user and the cached copy.
        String face = Constant.userInfoResult.getData().getInfo().getFace();
        assertTrue(face, face.startsWith("http://sapi.autoquote.example/upload/face/"));
        assertEquals(face, ((com.eldevio.carquotation.model.UserInfoResult) ACache.get(setting).getAsObject("userInfoResult"))
                .getData().getInfo().getFace());
        // Fetching the uploaded image and finding width equal to height shows that the square crop
        // was sent, not the 400x300 photo.
        try (InputStream in = new URL(face).openStream()) {
            java.awt.image.BufferedImage uploaded = ImageIO.read(in);
            assertEquals("the cropped square is uploaded", uploaded.getWidth(), uploaded.getHeight());
        }
        ImageView head = setting.findViewById(R.id.img_head);
        ImageView myHead = my.findViewById(R.id.img_head);
        // Polls with real sleeps and settle for up to 10 s until both the settings and my-tab
        // avatars hold a RoundedBitmapDrawable. If they never do, it fails and names both
        // drawables.
        long end = System.currentTimeMillis() + 10000;
        while (!(head.getDrawable() instanceof RoundedBitmapDrawable && myHead.getDrawable() instanceof RoundedBitmapDrawable)) {
            if (System.currentTimeMillis() > end) {
                fail("avatar not shown: " + head.getDrawable() + " / " + myHead.getDrawable());
            }
            Thread.sleep(50);
            settle();
        }
    }

    /** Logging out clears the user, the preferences and the cache, closes settings and puts the my tab back to "请登录". */
    @Test
    public void logOutClearsUser() {
        MainActivity main = launch(MainActivity.class);
        View my = myTab(main);
        logIn(main, my, "13700137000");
        // A city saved to the preferences before logout shows that the whole preference file is
        // emptied, not only the user's entries.
        Constant.setCityLocation("gz", "6", "广东", "76", "广州", "3"); // a city chosen earlier, kept in the preferences
        android.content.SharedPreferences prefs = main.getSharedPreferences(PreferenceUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        assertEquals("76", prefs.getString("cityId", null));
        tap(my.findViewById(R.id.btnRight));
        SettingActivity setting = follow(main, SettingActivity.class);
        // tv_quit is shown while logged in; after logout the reopened settings hide it.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_quit).getVisibility());
        tap(setting.findViewById(R.id.tv_quit));

        assertTrue(setting.isFinishing());
        assertNull(Constant.userInfoResult);
        assertNull(ACache.get(main).getAsObject("userInfoResult"));
        assertTrue(prefs.getAll().toString(), prefs.getAll().isEmpty());
        assertEquals("请登录", text(my.findViewById(R.id.tv_login)));
        // Both the login text and the head image are enabled again after logout.
        assertTrue(my.findViewById(R.id.tv_login).isEnabled());
        assertTrue(my.findViewById(R.id.img_head).isEnabled());
        tap(my.findViewById(R.id.btnRight));
        setting = follow(main, SettingActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.tv_quit).getVisibility());
    }

    /** The settings show "V" + the package's version name, and tv_about opens the about page. */
    @Test
    public void aboutAndVersion() throws Exception {
        SettingActivity setting = launch(SettingActivity.class);
        // The expected text is built from the installed package's versionName rather than from a
        // fixed string.
        String versionName = setting.getPackageManager().getPackageInfo(setting.getPackageName(), 0).versionName;
        assertEquals("V" + versionName, text(setting.findViewById(R.id.tv_version)));
        tap(setting.findViewById(R.id.tv_about));
        Activity about = follow(setting, AboutUsActivity.class);
        assertEquals("关于我们", text(about.findViewById(R.id.widget_title_text)));
        tap(about.findViewById(R.id.btnBack));
        // btnBack finishes the about page.
        assertTrue(about.isFinishing());
    }
}
