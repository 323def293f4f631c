/*
 * Keeps process-wide static state and fixed option lists for the app. The selected location
 * defaults to the Shenzhen values, and `setCityLocation` updates it in memory and saves it to
 * preferences. The search tags, down-payment ratios and loan terms are rebuilt as fresh lists on
 * every call. Colours are parsed once when the class loads. Browsing history and favourites live
 * in static lists that start null and are created lazily by `isAdd`; they are deduplicated by cid,
 * capped at 10 entries, and saved whole through `PreferenceUtils`. Nothing here is synchronized.
 */
package com.eldevio.carquotation.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.eldevio.carquotation.base.BaseApplication;
import com.eldevio.carquotation.model.CommonTagResult;
import com.eldevio.carquotation.model.HistoryBrowsingCarResult;
import com.eldevio.carquotation.model.HistoryCarResult;
import com.eldevio.carquotation.model.UserInfoResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /**
     * 默认城市ID    77 深圳
     */
    public static String cityId = "77";
    /**
     * cityName 城市名称
     */
    public static String cityName = "深圳";
    /**
     * 默认城市对应区域ID
     */
    public static String areaId = "2";
    /**
     * 城市拼写   sz = 深圳
     */
    public static String letter = "sz";
    /**
     * region_id 上级区域id  6 = 广东
     */
    public static String region_id = "6";
    /**
     * region_name 上级区域名称
     */
    public static String region_name = "广东";

    /**
     * 是否全国
     */
    public static boolean isAllProvince;
    public static boolean isAllCity;

    /**
     * Coordinates start as empty strings rather than null.
     */
    public static String Latitude = "";
    public static String Longitude = "";

    /**
     * Writes the six location fields, then saves each one under a preference key equal to its
     * field name. All parameters are Strings in a different order from the fields (`letter` first,
     * `cityId` fourth), so a swapped argument compiles and is stored silently.
     */
    public static void setCityLocation(String letter, String region_id, String region_name, String cityId, String cityName, String areaId) {
        Constant.letter = letter;
        Constant.region_id = region_id;
        Constant.region_name = region_name;
        Constant.cityId = cityId;
        Constant.cityName = cityName;
        Constant.areaId = areaId;

        // Uses the application context so saving does not depend on the caller's context.
        PreferenceUtils.setPrefString(BaseApplication.getAppContext(), "letter", Constant.letter);
        PreferenceUtils.setPrefString(BaseApplication.getAppContext(), "region_id", Constant.region_id);
        PreferenceUtils.setPrefString(BaseApplication.getAppContext(), "region_name", Constant.region_name);
        PreferenceUtils.setPrefString(BaseApplication.getAppContext(), "cityId", Constant.cityId);
        PreferenceUtils.setPrefString(BaseApplication.getAppContext(), "cityName", Constant.cityName);
        PreferenceUtils.setPrefString(BaseApplication.getAppContext(), "areaId", Constant.areaId);
    }

    /**
     * Starts null; no method in this class assigns it.
     */
    public static UserInfoResult userInfoResult;


    /**
     * Builds 12 search-filter tags whose `id_tag` is the index as a string ("0" to "11"), so a
     * tag's id equals its position in the list. `isSelect` is left unset.
     */
    public static List<CommonTagResult.ListBean> getTagList() {
        List<CommonTagResult.ListBean> tags = new ArrayList<>();
        // The bound of 12 matches switch cases 0 to 11; raising it without adding a case creates
        // tags with no name.
        for (int i = 0; i < 12; i++) {
            CommonTagResult.ListBean tag = new CommonTagResult.ListBean();
            tag.setId_tag(i + "");
            switch (i) {
                case 0:
                    tag.setName_tag("品牌");
                    break;
                case 1:
                    tag.setName_tag("价格");
                    break;
                case 2:
                    tag.setName_tag("级别");
                    break;
                case 3:
                    tag.setName_tag("国别");
                    break;
                case 4:
                    tag.setName_tag("车身");
                    break;
                case 5:
                    tag.setName_tag("变速箱");
                    break;
                case 6:
                    tag.setName_tag("排量");
                    break;
                case 7:
                    tag.setName_tag("驱动");
                    break;
                case 8:
                    tag.setName_tag("厂商");
                    break;
                case 9:
                    tag.setName_tag("能源");
                    break;
                case 10:
                    tag.setName_tag("座位数");
                    break;
                case 11:
                    tag.setName_tag("配置");
                    break;
            }
            tags.add(tag);
        }
        return tags;
    }

    /**
     * Returns four down-payment options in which `id_tag` holds the ratio as a decimal ("0.3") and
     * `name_tag` shows it as a percentage ("30%"). Only the 30% entry is preselected with
     * `isSelect` "1"; the others use "". New objects on each call let callers change the selection
     * freely.
     */
    public static List<CommonTagResult.ListBean> getShouFu() {
        List<CommonTagResult.ListBean> shouFus = new ArrayList<>();
        CommonTagResult.ListBean shouFu1 = new CommonTagResult.ListBean();
        shouFu1.setIsSelect("1");
        shouFu1.setId_tag("0.3");
        shouFu1.setName_tag("30%");
        CommonTagResult.ListBean shouFu2 = new CommonTagResult.ListBean();
        shouFu2.setIsSelect("");
        shouFu2.setId_tag("0.4");
        shouFu2.setName_tag("40%");
        CommonTagResult.ListBean shouFu3 = new CommonTagResult.ListBean();
        shouFu3.setIsSelect("");
        shouFu3.setId_tag("0.5");
        shouFu3.setName_tag("50%");
        CommonTagResult.ListBean shouFu4 = new CommonTagResult.ListBean();
        shouFu4.setIsSelect("");
        shouFu4.setId_tag("0.6");
        shouFu4.setName_tag("60%");
        shouFus.add(shouFu1);
        shouFus.add(shouFu2);
        shouFus.add(shouFu3);
        shouFus.add(shouFu4);
        return shouFus;
    }

    /**
     * Returns five loan terms whose ids "1" to "5" are ordinals, not month counts; the count
     * appears only in the name (third entry, id "3", is 36 periods). That 36-period entry is the
     * only preselected one.
     */
    public static List<CommonTagResult.ListBean> getYueGong() {
        List<CommonTagResult.ListBean> yueGongs = new ArrayList<>();
        CommonTagResult.ListBean yueGong1 = new CommonTagResult.ListBean();
        yueGong1.setIsSelect("");
        yueGong1.setId_tag("1");
        yueGong1.setName_tag("12期");
        CommonTagResult.ListBean yueGong2 = new CommonTagResult.ListBean();
        yueGong2.setIsSelect("");
        yueGong2.setId_tag("2");
        yueGong2.setName_tag("24期");
        CommonTagResult.ListBean yueGong3 = new CommonTagResult.ListBean();
        yueGong3.setIsSelect("1");
        yueGong3.setId_tag("3");
        yueGong3.setName_tag("36期");
        CommonTagResult.ListBean yueGong4 = new CommonTagResult.ListBean();
        yueGong4.setIsSelect("");
        yueGong4.setId_tag("4");
        yueGong4.setName_tag("48期");
        CommonTagResult.ListBean yueGong5 = new CommonTagResult.ListBean();
        yueGong5.setIsSelect("");
        yueGong5.setId_tag("5");
        yueGong5.setName_tag("60期");
        yueGongs.add(yueGong1);
        yueGongs.add(yueGong2);
        yueGongs.add(yueGong3);
        yueGongs.add(yueGong4);
        yueGongs.add(yueGong5);
        return yueGongs;
    }


    public static String version_name = "";
    public static int version = 1;
    /**
     * `Color.parseColor` turns each `#RRGGBB` string into an opaque ARGB int once, when the class
     * initialises.
     */
    public static final int color_3f4359 = Color.parseColor("#3f4359");
    public static final int color_ff4200 = Color.parseColor("#ff4200");
    public static final int color_3a4a59 = Color.parseColor("#3a4a59");
    public static final int color_FF5837 = Color.parseColor("#FF5837");       //FF5837
    public static final int color_FF5633 = Color.parseColor("#FF5633");       //FF5633
    public static final int color_0DB35F = Color.parseColor("#0DB35F");
    public static final int color_8d91ac = Color.parseColor("#8d91ac");
    public static final int color_333333 = Color.parseColor("#333333");
    public static final int color_4c77a2 = Color.parseColor("#4c77a2");
    public static final int color_969ab2 = Color.parseColor("#969ab2");
    public static final int color_ffffff = Color.parseColor("#ffffff");
    public static final int color_EEEFF3 = Color.parseColor("#EEEFF3");

    /**
     * Null until `isAdd` creates it; index 0 holds the oldest entry.
     */
    public static List<HistoryCarResult> historycarlist;  // 历史浏览

    /**
     * Adds a history entry with collection flag 0 only when its cid is not already listed, so a
     * revisited car keeps its old position instead of moving to the end. When 10 entries exist,
     * the oldest is dropped first. The whole list is then saved under "HistoryCar".
     */
    public static void addHistoryCar(Context context, String cid, String title) {
        HistoryCarResult historyCarResult = new HistoryCarResult();
        historyCarResult.setCid(cid);
        historyCarResult.setTitle(title);
        historyCarResult.setMCollection(0);
        // Besides checking for duplicates, this call creates both lists if they are empty.
        boolean isAdd = isAdd(historyCarResult, 0);
        if (isAdd) {
            check10(0);
            historycarlist.add(historyCarResult);
            PreferenceUtils.setDataList(context, "HistoryCar", historycarlist);
        }
    }

    /**
     * Reads the saved list from preferences without assigning it to `historycarlist`.
     */
    public static List<HistoryCarResult> queryHistoryCar(Context context) {
        return PreferenceUtils.getDataList(context, "HistoryCar");
    }

    /**
     * Replaces either list with a new one when `ListUtil.isEmpty` reports it empty. Returns false
     * when an entry with the same cid exists; `TextUtils.equals` is null-safe, so two null cids
     * count as equal. Any type other than 0 or 1 returns true without checking.
     */
    private static boolean isAdd(HistoryCarResult historyCarResult, int type) {
        if (ListUtil.isEmpty(historycarlist))
            historycarlist = new ArrayList<>();
        if (ListUtil.isEmpty(collectionlist))
            collectionlist = new ArrayList<>();
        if (type == 0) {
            for (HistoryCarResult result : historycarlist) {
                if (TextUtils.equals(result.getCid(), historyCarResult.getCid())) {
                    return false;
                }
            }
        } else if (type == 1) {
            for (HistoryCarResult result : collectionlist) {
                if (TextUtils.equals(result.getCid(), historyCarResult.getCid())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes only one element, so the size stays at most 10 only if every add passes through
     * here; for example 10 → remove index 0 → 9 → add → 10.
     */
    private static void check10(int type) {
        if (type == 0) {
            if (historycarlist.size() >= 10) {
                historycarlist.remove(0);
            }
        } else if (type == 1) {
            if (collectionlist.size() >= 10) {
                collectionlist.remove(0);
            }
        }
    }


    public static List<HistoryCarResult> collectionlist;  // 收藏车型

    /**
     * Toggles a favourite: it adds the car (flag 1) and returns true when the cid is absent, or
     * removes it and returns false when present. The list is saved under "CollectionlistCar"
     * either way.
     */
    public static boolean addCollectionCar(Context context, String cid, String title) {
        HistoryCarResult historyCarResult = new HistoryCarResult();
        historyCarResult.setCid(cid);
        historyCarResult.setTitle(title);
        historyCarResult.setMCollection(1);
        boolean isAdd = isAdd(historyCarResult, 1);
        if (isAdd) {
            check10(1);
            collectionlist.add(historyCarResult);
            PreferenceUtils.setDataList(context, "CollectionlistCar", collectionlist);
            return true;
        } else {
            // `isAdd` has just found a matching cid, so the list is non-empty; the loop keeps the
            // last matching index.
            int position = 0;
            for (int i = 0; i < collectionlist.size(); i++) {
                if (cid.equals(collectionlist.get(i).getCid())) {
                    position = i;
                }
            }
            collectionlist.remove(position);
            PreferenceUtils.setDataList(context, "CollectionlistCar", collectionlist);
            return false;
        }
    }

    /**
     * Returns false when the id is already a favourite and true when it is not. It reads
     * `collectionlist` directly, so that list must already be set.
     */
    public static boolean checkCollectionCar(String id) {
        for (int i = 0; i < collectionlist.size(); i++) {
            if (collectionlist.get(i).getCid().equals(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Like `queryHistoryCar`, it returns the saved list without updating the static field.
     */
    public static List<HistoryCarResult> queryCollectionCar(Context context) {
        return PreferenceUtils.getDataList(context, "CollectionlistCar");
    }


    /**
     * Created empty at class load, unlike the two lists above, and not touched by any method in
     * this class.
     */
    public static List<HistoryBrowsingCarResult.DataBean.ListBean> carlist = new ArrayList<>();

}
