/*
 * Static helpers that build explicit Intents and start app screens, putting in the extras keys the
 * target activities read. The MainActivity helpers add FLAG_ACTIVITY_NEW_TASK and choose a tab
 * through currSel. The other helpers start the given class without that flag, so their context
 * should be an Activity.
 */
package com.eldevio.carquotation.manager;

import android.content.Context;
import android.content.Intent;

import com.eldevio.carquotation.activity.CarSeriesDetailActivity;
import com.eldevio.carquotation.activity.MainActivity;
import com.eldevio.carquotation.model.StyleInfoResult;

import java.io.Serializable;
import java.util.List;

public class NavigationManager {

    public static void gotoMainActivity(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets this start from a context that is not an Activity, such as the
        // Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("currSel", position);
        context.startActivity(intent);
    }

    /**
     * 去车款报价列表
     *
     * @param context
     * @param brandName
     * @param syID
     */
    public static void gotoCarPriceFragment(Context context, String brandName, String title, int syID) {
        // currSel is fixed at 1 and the string extras pass through "" +, so a null brandName or
        // title arrives as "null"; gotoCarBrandFragment builds exactly the same Intent.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("currSel", 1);
        intent.putExtra("type", "" + brandName);
        intent.putExtra("name", "" + title);
        intent.putExtra("id", syID);
        context.startActivity(intent);
    }

    public static void gotoCarBrandFragment(Context context, String brandName, String title, int syID) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("currSel", 1);
        intent.putExtra("type", "" + brandName);
        intent.putExtra("name", "" + title);
        intent.putExtra("id", syID);
        context.startActivity(intent);
    }

    public static void goCarSeriesDetailActivity(Context context, String sid) {
        Intent intent = new Intent(context, CarSeriesDetailActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    public static void gotoActivity(Context context, Class<?> cls) {

        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 去报名购车
     */
    public static void gotoSignUpBuyingActivity(Context context, Class<?> cls, String title, String carKuan, String cat_id, String sid, String from) {

        // Extras keys must match what the chosen activity reads; cls can be any activity class the
        // caller passes.
        Intent intent = new Intent(context, cls);
        intent.putExtra("join_title", title);
        intent.putExtra("join_carKuan", carKuan);
        intent.putExtra("cat_id", cat_id);
        intent.putExtra("sid", sid);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 去咨询价格
     *
     * @param context
     * @param cls
     * @param title
     * @param carKuan
     * @param cat_id
     * @param list
     * @param sid
     * @param from
     */
    public static void gotoConsultationPriceActivity(Context context, Class<?> cls, String title, String carKuan, String cat_id, List<StyleInfoResult.DataBean.DealerListBean> list, String sid, String from) {

        Intent intent = new Intent(context, cls);
        intent.putExtra("join_title", title);
        intent.putExtra("join_carKuan", carKuan);
        intent.putExtra("cat_id", cat_id);
        // The cast needs the runtime list to implement Serializable, as ArrayList does; any other
        // list throws ClassCastException here before the activity starts.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("sid", sid);
        intent.putExtra("from", from);

        context.startActivity(intent);
    }

}
