package com.eldevio.carquotation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldevio.carquotation.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part for the app under Robolectric. Starts the API server stand-in (AppTestBase),
 * launches the manifest's launcher activity, allows location as a user would, pages the guide, enters the app
 * and visits the five tabs, writing a PNG of each screen under target/screens/.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        answerPermissions(splash, true);
        ViewPager guide = find(splash.getWindow().getDecorView(), ViewPager.class);
        for (int page = 0; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page, false);
            settle();
            shot(splash, "splash-" + (page + 1));
        }
        tap(splash.findViewById(R.id.tv_goMain));
        MainActivity main = follow(splash, MainActivity.class);
        int[] tabs = {R.id.rdoBtn_home, R.id.rdoBtn_car, R.id.rdoBtn_price, R.id.rdoBtn_dealer, R.id.rdoBtn_my};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            shot(main, "main-tab-" + i);
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
