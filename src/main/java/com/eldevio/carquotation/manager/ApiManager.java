/*
 * Static wrappers that each send one HTTP request to the quotation backend through OkHttpUtils and
 * hand the reply to the caller's Callback asynchronously. Every method builds a GET or POST form
 * request, adds its parameters, tags the request with the passed Context and executes it. None of
 * them parse results or keep any state. Most values are appended with + "", so a null argument is
 * sent as the text "null". Some calls add fixed values the caller cannot change, and updateFace
 * also reads the logged-in user's id from Constant.
 */
package com.eldevio.carquotation.manager;

import android.content.Context;

import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.utils.FileHelper;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;

public class ApiManager {
    public static void homePage_InitData(Context context, Callback callback) {
        // bid and pid go out as empty strings and letter comes from the shared Constant.letter, so
        // the result follows whatever that global holds at call time.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=index")
                .addParams("bid", "")
                .addParams("pid", "")
                .addParams("letter", Constant.letter + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void getLocation(Context context, String location, Callback callback) {
        // The location text is forwarded unchanged; no format check happens on the client.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=api&extra=getCityByLocation")
                .addParams("location", location+"")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Queries the city list by pid; the overload below adds one caller-named parameter, and
     * homePage_getCity__my asks the same endpoint by aid instead.
     */
    public static void homePage_getCity(Context context, String pid, Callback callback) {
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=getCityList")
                .addParams("pid", pid + "")
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void homePage_getCity(Context context, String pid,String paramName,String paramValue,Callback callback) {
        // The key is taken from paramName exactly as given, letting callers add any single extra
        // filter; only its value gets the + "" conversion.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=getCityList")
                .addParams("pid", pid + "")
                .addParams(paramName, paramValue+"")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void homePage_getCity__my(Context context, String aid,Callback callback) {
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=getCityList")
                .addParams("aid", aid + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void getSearchStyle(Context context, String letter, String page, String pageSize, String brand, String price, String carType,
                                      String country, String carBody, String transmission, String displacement, String driverType, String manufacturer,
                                      String environmental, String fuelType, String seatNum, String config, String sort, Callback callback) {
        // Sent as a POST form with all seventeen fields always present, so an unused filter still
        // goes out, as "null" if the caller passed null.
        OkHttpUtils.post().url("http://sapi.autoquote.example/app.php?mod=price&extra=searchStyle")
                .addParams("letter", letter + "")
                .addParams("page", page + "")
                .addParams("pageSize", pageSize + "")
                .addParams("brand", brand + "")
                .addParams("price", price + "")
                .addParams("carType", carType + "")
                .addParams("country", country + "")
                .addParams("carBody", carBody + "")
                .addParams("transmission", transmission + "")
                .addParams("displacement", displacement + "")
                .addParams("driverType", driverType + "")
                .addParams("manufacturer", manufacturer + "")
                .addParams("environmental", environmental + "")
                .addParams("fuelType", fuelType + "")
                .addParams("seatNum", seatNum + "")
                .addParams("config", config + "")
                .addParams("sort", sort + "")
                .tag(context)
                .build()
                .execute(callback);

    }
    public static void get_search_car_ajax(Context context, String type,String letter,Callback callback) {
        // Both values travel as query parameters of a GET.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=api&extra=ajaxCondition")
                .addParams("type", type + "")
                .addParams("letter", letter + "")
                .tag(context)
                .build()
                .execute(callback);

    }
    public static void getSearchCar(Context context,String letter, String page, String pageSize, String brand, String price, String carType,
                                      String country, String carBody, String transmission, String displacement, String driverType, String manufacturer,
                                      String environmental, String fuelType, String seatNum, String config, String drop, Callback callback) {
        // Same seventeen-field POST form as getSearchStyle, but the last field is sent under the
        // key drop instead of sort and the request goes to a different endpoint.
        OkHttpUtils.post().url("http://sapi.autoquote.example/app.php?mod=price&extra=searchCar")
                .addParams("letter", letter + "")
                .addParams("page", page + "")
                .addParams("pageSize", pageSize + "")
                .addParams("brand", brand + "")
                .addParams("price", price + "")
                .addParams("carType", carType + "")
                .addParams("country", country + "")
                .addParams("carBody", carBody + "")
                .addParams("transmission", transmission + "")
                .addParams("displacement", displacement + "")
                .addParams("driverType", driverType + "")
                .addParams("manufacturer", manufacturer + "")
                .addParams("environmental", environmental + "")
                .addParams("fuelType", fuelType + "")
                .addParams("seatNum", seatNum + "")
                .addParams("config", config + "")
                .addParams("drop", drop + "")
                .tag(context)
                .build()
                .execute(callback);

    }

    public static void getHotStyle(Context context,String letter, Callback callback) {
        // pageSize is fixed at 12 here, so callers cannot change how many entries are requested.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=hotStyle")
                .addParams("letter", letter + "")
                .addParams("pageSize", "12")
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void find_Car(Context context,String letter,String kwd, Callback callback) {
        // letter and kwd are sent together as query parameters of a GET.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=findCar")
                .addParams("letter", letter + "")
                .addParams("kwd", kwd + "")
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void getStylePrice(Context context,String sid,String aid, Callback callback) {
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=getStylePrice")
                .addParams("sid", sid + "")
                .addParams("aid", aid + "")
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void getStyleInfo(Context context,String sid,String letter, Callback callback) {
        // This overload and the next one hit the same style-info endpoint; the second only adds
        // areaId.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=styleInfo")
                .addParams("sid", sid + "")
                .addParams("letter", letter + "")
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void getStyleInfo(Context context,String sid,String letter,String areaId, Callback callback) {
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=styleInfo")
                .addParams("sid", sid + "")
                .addParams("letter", letter+ "")
                .addParams("areaId", areaId + "")
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void getCarInfo(Context context,String cid,String letter, Callback callback) {
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=carInfo")
                .addParams("cid", cid + "")
                .addParams("letter", letter+ "")
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void getCarInfo_CN(Context context,String cid,String letter, Callback callback) {
        // Identical to getCarInfo except for the fixed history parameter set to 1.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=carInfo")
                .addParams("cid", cid + "")
                .addParams("letter", letter+ "")
                .addParams("history", "1")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void getCarList(Context context,String sid,String letter, String year, Callback callback) {
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=getCarList")
                .addParams("sid", sid + "")
                .addParams("letter",letter + "")
                .addParams("year", year + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void calculat(Context context,String cid, String type, String year, String shoufu, String letter, String price, Callback callback) {
        // All six values, prices included, are passed as strings; no arithmetic is done on the
        // client, the Callback receives whatever the server computes.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=calculat")
                .addParams("cid", cid + "")
                .addParams("type", type + "")
                .addParams("year", year + "")
                .addParams("shoufu", shoufu + "")
                .addParams("letter",  letter + "")
                .addParams("price", price + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void ApplyStepOne(Context context,String brandId, String styleId, String modelId, String provinceId, String areaId, String cityId, String username, String mobile, String contents, Callback callback) {
        // Posts to a different host from the price calls and always adds the fixed sendinfo,
        // siteId, ajax and laiyuan fields alongside the caller's form fields.
        OkHttpUtils.post().url("http://m.autoquote.example/tg/index.php?s=/App/Apply/stepOne")
                .addParams("sendinfo", "sendnow")
                .addParams("brandId", brandId + "")
                .addParams("styleId", styleId + "")
                .addParams("modelId", modelId + "")
                .addParams("provinceId", provinceId + "")
                .addParams("areaId", areaId + "")
                .addParams("cityId", cityId + "")
                .addParams("username", username + "")
                .addParams("mobile", mobile + "")
                .addParams("contents", contents + "")
                .addParams("siteId", "157")
                .addParams("ajax", "1")
                .addParams("laiyuan", "19")
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void ajaxSearchBrand(Context context,String bid, Callback callback) {
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=ajaxSearchBrand")
                .addParams("bid", bid+ "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void orderSave(Context context,String bid, String areaId, String sid, String cid, String username, String mobile,String remark , Callback callback) {
        // Also on the second host; laiyuan carries the same fixed value as in ApplyStepOne.
        OkHttpUtils.post().url("http://m.autoquote.example/wap.php?mod=dealerApi&extra=orderSave")
                .addParams("bid", bid+ "")
                .addParams("areaId", areaId + "")
                .addParams("sid", sid + "")
                .addParams("cid", cid + "")
                .addParams("username", username + "")
                .addParams("mobile", mobile + "")
                .addParams("remark", remark+ "")
                .addParams("laiyuan", "19")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void getStepTwoParams(Context context, String id, Callback callback) {
        OkHttpUtils.get().url("http://m.autoquote.example/tg/index.php?s=/App/Apply/getStepTwoParams")
                .addParams("id", id + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void stepTwo(Context context, String id, String district, String substitution, String payMethod, String buyInTime, String interestStyleIds, Callback callback) {
        // The id is the only key; all other answers travel as form fields of one POST.
        OkHttpUtils.post().url("http://m.autoquote.example/tg/index.php?s=/App/Apply/stepTwo")
                .addParams("id", id + "")
                .addParams("district", district + "")
                .addParams("substitution", substitution + "")
                .addParams("payMethod", payMethod + "")
                .addParams("buyInTime", buyInTime + "")
                .addParams("interestStyleIds", interestStyleIds + "")
                .tag(context)
                .build()
                .execute(callback);
    }


    public static void getMobileCode(Context context, String mobile, Callback callback) {
        // A GET carrying only the mobile number.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=account&extra=mobileCode")
                .addParams("mobile", mobile + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void login(Context context, String mobile, String code, Callback callback) {
        // Posts mobile and code together; no session or token is stored here, the Callback gets
        // the raw reply.
        OkHttpUtils.post().url("https://sapi.autoquote.example/app.php?mod=account&extra=login")
                .addParams("mobile", mobile + "")
                .addParams("code", code + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void feedBack(Context context, String content, Callback callback) {
        OkHttpUtils.post().url("http://sapi.autoquote.example/app.php?mod=account&extra=bug")
                .addParams("content", content + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void getShareInfo_sid(Context context, String sid, Callback callback) {
        // This method and getShareInfo_cid query the same endpoint, each sending only one of the
        // sid or cid keys.
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=getShareInfo")
                .addParams("sid", sid + "")
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void getShareInfo_cid(Context context, String cid, Callback callback) {
        OkHttpUtils.get().url("http://sapi.autoquote.example/app.php?mod=price&extra=getShareInfo")
                .addParams("cid", cid + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 用户更换头像
     */
    public static void updateFace(Callback callback, File file, File miniFile, Context context) {
        // Both upload names take their extension from the full-size file, so a path ending in
        // a.png gives face.png and faceMini.png whatever the mini file is called.
        String fileName = "face." + FileHelper.getExt(file.getAbsolutePath());
        String miniFileName = "faceMini." + FileHelper.getExt(file.getAbsolutePath());
        KLog.i("filename = ", fileName);
        KLog.i("filename1 = ", miniFileName);

        // Requires Constant.userInfoResult with its data and info filled in; if any link in this
        // chain is null the line throws before any request is made.
        String uid = Constant.userInfoResult.getData().getInfo().getUid();
        // With files attached the request goes out as multipart: uid as a form field plus the two
        // images under the face and faceMini parts.
        OkHttpUtils.post().url("http://sapi.autoquote.example/app.php?mod=account&extra=upface")
                .addParams("uid", uid + "")
                .addFile("face", fileName, file)
                .addFile("faceMini", miniFileName, miniFile)
                .tag(context)
                .build()
                .execute(callback);

    }
}
