/*
 * Holds the app's server endpoint URLs as string constants, each made by joining one of several
 * base addresses with a path or a query naming `mod` and `extra`. Because every operand is a
 * `static final` literal, the constants are compile-time constants and are inlined into classes
 * that use them. Two static helpers build the history-price page URL at run time from a car id and
 * a city letter.
 */
package com.eldevio.carquotation.config;

public class Api {
    /**
     * Plain-http base for the dealer-apply steps, order saving and the first history-price helper.
     */
    public static final String BaseApi_PUBLIC = "http://m.carquote.example/";
    public static final String DO_MAIN = ".dealer.example";

    /**
     * 经销商中心url
     */
    public static final String ApplyStepOne = BaseApi_PUBLIC + "tg/index.php?s=/App/Apply/stepOne";
    /**
     * Shares the `stepOne` path prefix and differs only in the action name after the last slash.
     */
    public static final String STEP_TWO = BaseApi_PUBLIC + "tg/index.php?s=/App/Apply/stepTwo";
    public static final String GET_STEP_TWO_PARAMS = BaseApi_PUBLIC + "tg/index.php?s=/App/Apply/getStepTwoParams";
    public static final String ORDER_SAVE = BaseApi_PUBLIC + "wap.php?mod=dealerApi&extra=orderSave";

    /**
     * The base already ends in `?`, so each constant appended to it starts directly with `mod=`
     * and needs no leading `?` or `&`.
     */
    public static final String BaseApi = "https://sapi.carquote.example/app.php?";

    /**
     * 获取品牌车型参数结构确定计算选项
     */
    public static final String CALCULAT = BaseApi + "mod=price&extra=calculat";

    public static final String BaseApi_Image = "http://i.carimg.example";
    /**
     * Ends with a slash so a logo file name can be appended as-is.
     */
    public static final String BaseApi_Brand_Icon = "http://i.carimg.example/carlogo100/";

    //获取首页数据
    public static final String HOMEPAGE_INIT_DATA = BaseApi + "mod=price&extra=index";

    //用户登录
    public static final String LOGIN = BaseApi + "mod=account&extra=login";

    //注册获取验证码
    public static final String GET_MOBILE_CODE = BaseApi + "mod=account&extra=mobileCode";

    //高级搜索结果返回车型数量
    public static final String GET_SEARCH_CAR_AJAX = BaseApi + "mod=api&extra=ajaxCondition";

    //定位
    public static final String GET_CITY_LOCATION = BaseApi + "mod=api&extra=getCityByLocation";

    //获取城市列表
    public static final String GET_CITY_LIST = BaseApi + "mod=price&extra=getCityList";

    //获取所有车型列表
    public static final String GET_CAR_CAR_LIST = BaseApi + "mod=price&extra=getCarList";

    //获取车型详细
    public static final String GET_CAR_INFO = BaseApi + "mod=price&extra=carInfo";

    //获取车型具体款型
    public static final String GET_STYLE_INFO = BaseApi + "mod=price&extra=styleInfo";

    //获取车型具体款型价格
    public static final String GET_STYLE_PRICE = BaseApi + "mod=price&extra=getStylePrice";

    //获取热门车型
    public static final String GET_HOT_STYLE = BaseApi + "mod=price&extra=hotStyle";

    //获取高级搜索车型
    public static final String GET_SEARCH_CAR = BaseApi + "mod=price&extra=searchCar";

    //取消高级搜索条属性
    public static final String GET_SEARCH_STYLE = BaseApi + "mod=price&extra=searchStyle";

    //查询车型
    public static final String FIND_CAR = BaseApi + "mod=price&extra=findCar";

    //修改头像
    public static final String UPDATEFACE = BaseApi + "mod=account&extra=upface";

    /**
     * 反馈
     */
    public static final String FEED_BACK = BaseApi + "mod=account&extra=bug";

    /**
     * 获取分享信息
     */
    public static final String getShareInfo_sid = BaseApi + "mod=price&extra=getShareInfo";

    /**
     * Joins `cid` and `letter` into the query without encoding; for example cid `123` and letter
     * `sz` give the base plus `mprice.php?mod=car&extra=historyPrice&cid=123&letter=sz`.
     */
    public static String getHistoryPriceUrl(String cid, String letter) {
        return BaseApi_PUBLIC + "mprice.php?mod=car&extra=historyPrice&cid=" + cid + "&letter=" + letter + "";
    }
    /**
     * Builds the same query as `getHistoryPriceUrl` but on a fixed https host instead of
     * `BaseApi_PUBLIC`.
     */
    public static String getHistoryPriceUrl_new(String cid, String letter) {
        return  "https://m.carquote.example/mprice.php?mod=car&extra=historyPrice&cid=" + cid + "&letter=" + letter + "";
    }

    /**
     * Uses the same `BaseApi` prefix; the `Api.` qualifier does not change the value.
     */
    public static final String AJAX_SEARCH_BRAND = Api.BaseApi + "mod=price&extra=ajaxSearchBrand";
}
