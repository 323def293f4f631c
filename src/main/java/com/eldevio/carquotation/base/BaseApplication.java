/*
 * Application subclass that sets up process-wide services once at startup. These are logging, the
 * OkHttp client (which Glide is then told to use for network images), analytics and share keys,
 * the app version, the saved history and collection car lists, the Baidu map SDK, and density
 * scaling to a 750-unit design width. A static initializer installs default header and footer
 * factories for every SmartRefreshLayout when the class loads, before any layout is built. Static
 * fields hold the application context, cookies and a sub-fragment position for other classes to
 * read and write. Resources are always handed out with a default configuration. On low memory the
 * app's image folder on external storage is emptied.
 */
package com.eldevio.carquotation.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.exception.CrashHandler;
import com.eldevio.carquotation.utils.FileUtils;
import com.eldevio.carquotation.utils.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.socks.library.KLog;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    public static final String TAG = "young";
    /**
     * Set in onCreate, so getAppContext returns null until the Application has been created.
     */
    private static Context sContext;
    public static final float DESIGN_WIDTH = 750;
    public static Integer[] dmValue = {0, 0};

    public static List<HttpCookie> getmCookies() {
        return mCookies;
    }

    public static void setmCookies(List<HttpCookie> mCookies) {
        BaseApplication.mCookies = mCookies;
    }

    /**
     * Process-wide cookie list. It is read and written only through the static accessors above.
     */
    private static List<HttpCookie> mCookies;
    private static HttpCookie mhttpCookie;

    public static Context getAppContext() {
        return sContext;
    }

    static {
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs each time a SmartRefreshLayout needs a header. Besides returning a classic
            // header, it sets both header and footer height to 40 and applies the two primary
            // colours to that layout.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setHeaderHeight(40);
                layout.setFooterHeight(40);
                layout.setPrimaryColorsId(R.color.color_EEEFF3, R.color.color_8d91ac);
                return new ClassicsHeader(context);

            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer needs no layout setup, only a classic footer with drawable size 10.
                return new ClassicsFooter(context).setDrawableSize(10);
            }
        });
    }

    /**
     * Shared slot that one screen writes and another reads through the static accessors below.
     */
    private static String subFragmentPosition;


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of the setup, so getAppContext already returns this instance while
        // that setup runs.
        sContext = this;
        // Passing false turns KLog output off, so the lifecycle logging in the fragments prints
        // nothing.
        KLog.init(false);

        //okhttputils 初始化
        OkHttpUtils.getInstance()
                .debug(false)//false 关闭log日志显示
                .tag("http");

        //Glide 使用 OkHttp 加载网络图片
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));

        //umeng统计 初始化
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "czzj", 1, "");
        // Analytics logging stays on even though KLog and OkHttp logging are off.
        UMConfigure.setLogEnabled(true);



        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        //设置版本号
        initVersion();

        // Loads the saved history and favourite lists into Constant. Whenever ListUtil reports one
        // of them empty, it is replaced with a new ArrayList, so both fields hold a list other
        // code can add to.
        Constant.historycarlist = Constant.queryHistoryCar(sContext);
        Constant.collectionlist = Constant.queryCollectionCar(sContext);
        if(ListUtil.isEmpty(Constant.historycarlist)){
            Constant.historycarlist = new ArrayList<>();
        }
        if(ListUtil.isEmpty(Constant.collectionlist)){
            Constant.collectionlist = new ArrayList<>();
        }

        //百度地图 SDK 初始化
        SDKInitializer.initialize(this);
        // Coordinates exchanged with the map SDK use the BD09LL type.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // DensityHelper scales layouts against a design width of 750.
        new DensityHelper(this, DESIGN_WIDTH).activate(); //UI设计图的宽度为750
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        System.gc();
        super.onLowMemory();
        // Frees disk space on low memory by emptying the image folder on external storage.
        clearCompressionImage();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    private void initErrorHandler() {
        CrashHandler.getInstance().init(this);
    }

    public static HttpCookie getHttpCookie() {
        return mhttpCookie;
    }

    public static void setHttpCookie(HttpCookie httpCookie) {
        mhttpCookie = httpCookie;
    }

    public static void setSubFragmentPosition(String subFragmentPosition) {
        BaseApplication.subFragmentPosition = subFragmentPosition;
    }

    public static String getSubFragmentPosition() {
        return subFragmentPosition;
    }


    /**
     * Copies versionName and versionCode into Constant. If the lookup fails, the stack trace is
     * printed and both Constant fields keep their previous values.
     */
    private void initVersion() {
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            Constant.version_name = pi.versionName;
            Constant.version = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统字体不随系统设置改变
     */
    @Override
    public Resources getResources() {
        Resources res = null;
        try {
            // Each call builds a fresh Configuration and resets it with setToDefaults, which
            // includes a font scale of 1.0. It then applies that to the resources, so the user's
            // text-size setting never reaches the app.
            res = super.getResources();
            //app resources使用默认配置
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
            // If updating fails, the plain resources are returned unchanged.
            res = super.getResources();
        }
        return res;
    }

    private void clearCompressionImage() {
        try {
            String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The target folder is "Czzj" at the external storage root. The "new" subfolder path
            // is built but only the top folder is acted on.
            String pathCompression = sdCardPath + File.separator + "Czzj" + File.separator;
            String pathOriginal = sdCardPath + File.separator + "Czzj" + File.separator + "new";
            File compressionDir = new File(pathCompression);
            File originalDir = new File(pathOriginal);
            if (compressionDir.exists()) {
                FileUtils.deleteFiles(compressionDir);
                // After deleting, a media-scanner broadcast for the folder lets the media index
                // notice that the files are gone. Any exception is printed and swallowed.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(compressionDir);
                scanIntent.setData(uri);
                sendBroadcast(scanIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
