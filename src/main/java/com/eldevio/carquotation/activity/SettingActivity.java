/*
 * Runs the settings screen: it shows the app version, opens feedback, about and agreement pages,
 * logs the user out, and changes the avatar. `Constant.userInfoResult` decides the logged-in
 * state. When it is null, the quit row is hidden and an avatar change is refused. An avatar change
 * goes through a storage-permission request, then a camera-permission request, then an action
 * sheet that calls the base class's `takePhoto` or `pickPhoto`. The `getBigAndSmallFile` override
 * uploads the resulting files. Both the upload and logout post a boolean under the tag
 * "refreshUserInfo", true after a new avatar and false after logout.
 */
package com.eldevio.carquotation.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.utils.CommonDialogUtils;
import com.eldevio.carquotation.utils.PreferenceUtils;
import com.eldevio.carquotation.utils.glide.GlideUtil;
import com.eldevio.carquotation.utils.parse.JsonUtil;
import com.eldevio.carquotation.widget.TitleBar;
import com.eldevio.carquotation.widget.flycodialog.dialog.listener.OnOperItemClickL;
import com.eldevio.carquotation.widget.flycodialog.dialog.widget.ActionSheetDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.socks.library.KLog;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Extends PickPhotoActivity, so capture and gallery picking come from the base class, and this
 * class supplies the callbacks that receive the picked image.
 */
public class SettingActivity extends PickPhotoActivity {

    /**
     * The order matters: position 0 in the action sheet calls `takePhoto` and position 1 calls
     * `pickPhoto`, so reordering these labels without changing the switch in `click` swaps the
     * actions.
     */
    private final String[] stringItems = {"拍照", "相册"};
    /**
     * Shared by `initView`, the upload success handler and the logout branch, which all redraw the
     * circular avatar into it.
     */
    private ImageView img_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `initTitleView` and `initView`, because both look up views
        // with `findViewById` and would get null otherwise.
        setContentView(R.layout.activity_setting);
        initTitleView();
        initView();
    }

    @Override
    protected void initTitleView() {
        TitleBar titleBar = findViewById(R.id.tb_titlebar);
        titleBar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitle("设置");
        titleBar.setLeftOnclickListener(this);
    }

    @Override
    protected void initView() {
        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setText("V" + Constant.version_name);
        findViewById(R.id.tv_FeedBack).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
        final TextView tv_quit = findViewById(R.id.tv_quit);
        tv_quit.setOnClickListener(this);
        findViewById(R.id.tv_modify_head).setOnClickListener(this);
        TextView tv_fuwuxieyi = findViewById(R.id.tv_fuwuxieyi);
        TextView tv_yinsizhengce = findViewById(R.id.tv_yinsizhengce);
        tv_fuwuxieyi.setOnClickListener(this);
        tv_yinsizhengce.setOnClickListener(this);
        img_head = findViewById(R.id.img_head);
        // A null user counts as logged out: the quit row is hidden and the avatar keeps the
        // default drawable from the layout.
        if (Constant.userInfoResult == null) {
            tv_quit.setVisibility(View.GONE);
        } else {
            tv_quit.setVisibility(View.VISIBLE);
            String face = String.valueOf(Constant.userInfoResult.getData().getInfo().getFace());
            // Every occurrence of "https" in the stored face URL is replaced with "http" before
            // the image is loaded; the server value itself is left unchanged.
            face = face.replace("https", "http");
            GlideUtil.setCircleImage(context, face,
                    R.drawable.icon_default_head_b,
                    R.drawable.icon_default_head_b,
                    img_head);
        }
    }

    @Override
    public void getChooseBitmap(Bitmap smallSource, Bitmap smallBitmap, File smallFile) {

    }

    /**
     * Both files go up in one updateFace call: the full image as face, the cropped one as
     * faceMini. On success the new URL is shown, stored on the in-memory user, written to the
     * cache, and then broadcast.
     */
    @Override
    protected void getBigAndSmallFile(Bitmap smallSource, Bitmap smallBitmap, File smallFile, File bigFile) {
        Log.i("young", "smallFile = " + smallFile.getAbsoluteFile());
        Log.i("young", "bigfile = " + bigFile.getAbsoluteFile());
        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // Responses that fail `isJson` are dropped with no toast, so only the base
                // callback sees them.
                if (isJson(response)) {
                    KLog.json(response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        // The success flag, message and image URL are all read from the nested
                        // "data" object; if "data" is missing, the JSONException is caught below
                        // and nothing on screen changes.
                        JSONObject jsonObject = jsonObject1.getJSONObject("data");
                        boolean success = JsonUtil.getBoolean(jsonObject, "success");
                        if (success) {
                            toast(JsonUtil.getString(jsonObject, "msg"));
                            String imgurl = JsonUtil.getString(jsonObject, "img");
                            GlideUtil.setCircleImage(context, imgurl,
                                    R.drawable.icon_default_head_b,
                                    R.drawable.icon_default_head_b,
                                    img_head);
                            Constant.userInfoResult.getData().getInfo().setFace(imgurl);
                            Constant.userInfoResult.getData().getInfo().setFace(imgurl);
                            // Writing the updated user object back to the cache keeps the cached
                            // copy in step with the in-memory one that was just modified.
                            putToCache("userInfoResult", Constant.userInfoResult);
                            // True on this tag tells listeners that the user changed but is still
                            // logged in; logout posts false on the same tag.
                            EventBus.getDefault().post(true, "refreshUserInfo");
                        } else {
                            toast("数据获取异常");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        };
        myResultCallback.isShowProgressDialog(true);
        ApiManager.updateFace(myResultCallback, bigFile, smallFile, this);
    }

    @Override
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_FeedBack:
                gotoActivity(FeedbackActivity.class);
                break;
            case R.id.tv_share:
                toast("分享");
                break;
            case R.id.tv_about:
                gotoActivity(AboutUsActivity.class);
                break;
            case R.id.tv_quit:
                // Loading an empty URL makes Glide fall back to the default head drawable, so the
                // avatar resets before the activity closes.
                GlideUtil.setCircleImage(context, "",
                        R.drawable.icon_default_head_b,
                        R.drawable.icon_default_head_b,
                        img_head);
                // The in-memory user, preferences and cache are all cleared before the event is
                // posted, so any listener that reloads on false finds no stale login data.
                Constant.userInfoResult = null;
                PreferenceUtils.clearPreference(context);
                mCache.clear();
                EventBus.getDefault().post(false, "refreshUserInfo");
                finish();
                break;
            case R.id.tv_modify_head:
                // The avatar can only be changed while a user object exists; otherwise a login
                // prompt is toasted.
                if (Constant.userInfoResult != null) {
                    // The permissions are requested one after another: the camera request starts
                    // only inside the storage grant callback. A denial at either step ends the
                    // flow with no message, because both `onDenied` bodies are empty.
                    Acp.getInstance(SettingActivity.this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    Acp.getInstance(SettingActivity.this).request(new AcpOptions.Builder()
                                                    .setPermissions(Manifest.permission.CAMERA)
                                                    .build(),
                                            new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    final ActionSheetDialog actionSheetDialog = CommonDialogUtils.showActionSheetDialog(SettingActivity.this, stringItems, false);
                                                    actionSheetDialog.show();
                                                    actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {

                                                        @Override
                                                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                            switch (position) {
                                                                case 0:
                                                                    takePhoto(true);
                                                                    // The sheet is dismissed after the photo action
                                                                    // starts, for both choices; any other position
                                                                    // leaves it open.
                                                                    actionSheetDialog.dismiss();
                                                                    break;
                                                                case 1:
                                                                    pickPhoto(true);
                                                                    actionSheetDialog.dismiss();
                                                                    break;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions) {
                                                }
                                            });
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                }
                            });
                } else {
                    toast("请先登录~");
                }
                break;
            case R.id.tv_fuwuxieyi:
                // Both agreement rows open NewsPreviewActivity, passing the page URL under
                // "simpleurl" and the screen title under "newstitle".
                Intent intent = new Intent(context, NewsPreviewActivity.class);
                intent.putExtra("simpleurl", "https://sapi.carquote.example/app.php?mod=index&extra=userAgreement&type=carprice");
                intent.putExtra("newstitle", "用户服务协议");
                startActivity(intent);
                break;
            case R.id.tv_yinsizhengce:
                Intent intent1 = new Intent(context, NewsPreviewActivity.class);
                intent1.putExtra("simpleurl", "https://sapi.carquote.example/app.php?mod=index&extra=privacyAgreement&type=carprice");
                intent1.putExtra("newstitle", "隐私政策");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

}
