/*
 * Lets a subclass get an image from the gallery or the camera, optionally crop it to a square, and
 * receive scaled PNG copies saved under a Czzj folder on external storage. pickPhoto and takePhoto
 * record whetherToCut and start the picker. onActivityResult then sends the picture either to the
 * system crop screen, whose result comes back under its own request code, or straight to unCut.
 * After a storage permission is granted, safeSelectPicByCropPhoto or unCut save the files and call
 * the empty hook methods, which subclasses override. bigPicPath is set when the first result
 * arrives and is read again when the crop result arrives. onDestroy recycles the kept bitmap and
 * deletes the Czzj folder.
 */
package com.eldevio.carquotation.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.utils.BitmapUtils;
import com.eldevio.carquotation.utils.FileUtils;
import com.eldevio.carquotation.utils.SystemBarTintManager;
import com.eldevio.carquotation.utils.UriUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class PickPhotoActivity extends BaseFragmentActivity {

    /**
     * Fixed file the camera is told to write to. The camera result is read back from this Uri, not
     * from the returned intent, so each capture replaces the previous one.
     */
    private static final Uri photoUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small" + "." + "png");// 照相后选择原图地址
    /**
     * Passed to the crop screen as its output. safeSelectPicByCropPhoto reads the cropped image
     * back from this same Uri.
     */
    private static final Uri cropImageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/CzzjcropImage" + "." + "png");// 照片裁剪后存储地址
    private static final String PIC_FORMAT = "png";
    /**
     * The three request codes tell onActivityResult which of the album, camera and crop screens is
     * returning.
     */
    private static final int SELECT_PIC_BY_PHOTO_ALBUM = 11;
    private static final int SELECT_PIC_BY_CAMERA = 12;
    private static final int SELECT_PIC_BY_CROP_PHOTO = 13;
    /**
     * Holds the last cropped bitmap so that onDestroy can recycle it.
     */
    private Bitmap newbitmap;
    /**
     * Path of the uncropped original. It is filled on the album or camera result and used later,
     * on the crop result, to build the big image.
     */
    private String bigPicPath = "";
    /**
     * Set by the last pickPhoto or takePhoto call. It decides whether a result goes to cropping or
     * to unCut.
     */
    private boolean whetherToCut = true;  //是否需要截图

    @Override
    protected void updateStatusBarTint(int color) {
        setStatusBarTint(color);
    }

    @Override
    protected void setStatusBarTint(int color) {
        // The translucent status bar is only requested from KitKat on, and the tint is applied on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus();
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("young", "requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        // A result that is not RESULT_OK, such as a cancelled picker, is ignored for all three
        // request codes.
        if (resultCode == RESULT_OK) {
            Uri originalUri;
            switch (requestCode) {
                case SELECT_PIC_BY_PHOTO_ALBUM://相册的返回
                    originalUri = data.getData();
                    bigPicPath = UriUtil.getImageAbsolutePath(getApplicationContext(), originalUri);
                    KLog.i("young", "从相册中取图片 -- originalUri" + originalUri);
                    KLog.i("young", "从相册中取图片 -- imageAbsolutePath" + bigPicPath + ",,,whetherToCut===>>>" + whetherToCut);
                    if (whetherToCut) {
                        cropImageUri(originalUri);
                    } else {
                        unCut(bigPicPath);
                    }
                    break;
                case SELECT_PIC_BY_CAMERA://照相之后的返回
                    KLog.i("拍照获取图片 -- photoUri" + photoUri);
                    // The camera result does not use the returned intent. The path comes from
                    // photoUri, where the capture was written.
                    bigPicPath = UriUtil.getImageAbsolutePath(getApplicationContext(), photoUri);
                    KLog.i("拍照获取图片 -- imageAbsolutePath" + bigPicPath);
                    if (whetherToCut) {
                        cropImageUri(photoUri);
                    } else {
                        unCut(bigPicPath);
                    }
                    break;
                case SELECT_PIC_BY_CROP_PHOTO:
                    // The crop file is read only after READ_EXTERNAL_STORAGE is granted. If it is
                    // denied, onDenied does nothing and no hook is called.
                    Acp.getInstance(this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    safeSelectPicByCropPhoto();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }
                            });
                    break;
            }

        }

    }


    /**
     * 读取裁剪后的图片，生成小图和大图文件
     */
    private void safeSelectPicByCropPhoto() {

        Bitmap photoBmp = null;
        // The stream is closed by try-with-resources. An IOException leaves photoBmp null, which
        // the next check turns into a failure toast.
        try (InputStream in = getContentResolver().openInputStream(cropImageUri)) {
            photoBmp = BitmapFactory.decodeStream(in);
            KLog.i("裁剪图片 -- photoUri" + cropImageUri);
            if (photoBmp == null) {
                toast("裁剪图片失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (photoBmp == null) {
            toast("裁剪图片失败");
            return;
        }

        // Kept in the field only so that onDestroy can recycle it later.
        newbitmap = photoBmp;

        try {
            // The small image is the scaled crop. It is saved and handed to getChooseBitmap before
            // the big image is built, so that hook has already run if the big step later throws.
            Bitmap mSmallBitmap = BitmapUtils.getScaledBitmap(newbitmap);  //小图裁剪
            File smallFile = saveImg(mSmallBitmap);
            getChooseBitmap(newbitmap, mSmallBitmap, smallFile);

            // The big image is scaled from the original file at bigPicPath, not from the crop. Any
            // exception in this block, including a null saveImg result used later, ends in the
            // failure toast.
            Bitmap mBigBitmap = BitmapUtils.getScaledBitmap(new File(bigPicPath));  //大图裁剪
            File bigFile = saveImg(mBigBitmap);
            getBigAndSmallFile(newbitmap, mSmallBitmap, smallFile, bigFile);
        } catch (Exception e) {
            e.printStackTrace();
            toast("裁剪图片失败");
        }
    }

    /**
     * 不截图 获取大图
     *
     * @param path
     */
    private void unCut(final String path) {
        // WRITE_EXTERNAL_STORAGE is requested because saveImg writes the scaled copy to external
        // storage.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {

                        File resultFile;
                        try {
                            // Inside the try: a picked Uri with no file path gives a null path here.
                            Bitmap mBigBitmap = BitmapUtils.getScaledBitmap(new File(path));  //大图裁剪

                            resultFile = saveImg(mBigBitmap);
                            getBigBitmapAndFile(resultFile);

                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("获取图片失败");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });

    }


    /**
     * 选完或者拍好图片后，裁剪
     *
     * @param uri
     */
    private void cropImageUri(Uri uri) {

        KLog.i("young", "裁剪图片cropImageUri从相册中取图片 -- cropImageUri--->>>" + cropImageUri);

        // Asks the crop screen for a 1:1 frame and 360 by 360 PNG output written to cropImageUri.
        // Its result comes back to onActivityResult as SELECT_PIC_BY_CROP_PHOTO.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 360);// 输出图片大小
        intent.putExtra("outputY", 360);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, SELECT_PIC_BY_CROP_PHOTO);
    }

    /**
     * Writes the bitmap as a PNG at quality 100 to Czzj/<current millis>.png and returns that
     * file. It returns null when the external storage path is empty.
     */
    private File saveImg(Bitmap bitmap) throws Exception {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!TextUtils.isEmpty(path)) {
            File destDir = FileUtils.getFile(path + File.separator + "Czzj" + File.separator, System.currentTimeMillis() + ".png");
            if (!destDir.exists()) {
                destDir.createNewFile();
            }
            // The finally block closes the stream even when compress or flush throws.
            FileOutputStream fos = new FileOutputStream(destDir);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            return destDir;
        }
        return null;
    }

    /**
     * 从相册选取图片
     */
    public void pickPhoto(boolean whetherToCut) {
        this.whetherToCut = whetherToCut;
        // ACTION_PICK on the external image store lets the user choose an existing picture. It
        // returns under SELECT_PIC_BY_PHOTO_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PIC_BY_PHOTO_ALBUM);
    }

    public void takePhoto(boolean whetherToCut) {
        this.whetherToCut = whetherToCut;
        // The camera is started only when external storage is mounted, because its output goes to
        // photoUri on that storage. Otherwise a toast is shown.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡,如果有则执行
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_CAMERA);
        } else {
            toast("SD卡没找到");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newbitmap != null) {
            newbitmap.recycle();
            newbitmap = null;
        }
        // Deletes the whole Czzj folder that saveImg fills, including files already handed to the
        // hooks.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Czzj" + File.separator;
        final File destDir = new File(path);
        FileUtils.deleteFiles(destDir);

    }

    /**
     * 裁剪图片
     *
     * @param smallBitmap 小图
     * @param smallFile   小图文件
     */
    public void getChooseBitmap(Bitmap smallSource, Bitmap smallBitmap, File smallFile) {

    }

    /**
     * 裁剪图片
     *
     * @param smallBitmap 小图
     * @param smallFile   小图文件
     */
    protected void getBigAndSmallFile(Bitmap smallSource, Bitmap smallBitmap, File smallFile, File bigFile) {


    }

    /**
     * 不裁剪  获取大图
     *
     * @param bigFile 大图文件
     */
    protected void getBigBitmapAndFile(File bigFile) {
    }

}
