/*
 * Holds one page of cars with price changes. parseJson maps the response, and DataBean carries the
 * success flag, the car rows in list and the filters in force in arrOption. Each ListBean row
 * keeps its ids, name, image, prices, discount and rate as text, plus two int status flags,
 * reduceStatus and changeReduceStatus. Each ArrOptionBean gives a name, a kind and a value, all
 * strings. Nothing here computes anything; accessors only read or write fields.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * One page of cars with price changes, from mod=price&extra=searchCar.
 */
public class PriceReductionResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    /**
     * Null on a newly built instance until setData or the JSON mapping fills it.
     */
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static PriceReductionResult parseJson(String json) {
        return Json.get().toObject(json, PriceReductionResult.class);
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The fields are independent: success does not guard list or arrOption, and either list is
     * returned as is, null if never set.
     */
    public static class DataBean {

        /**
         * The only outcome the callers check. A missing key reads as false.
         */
        private boolean success;
        private String msg;
        /**
         * Holds only the rows of this page; nothing here merges it with earlier pages, so paging
         * is left to the caller.
         */
        private List<ListBean> list;
        /**
         * setArrOption replaces the whole list rather than adding to it.
         */
        private List<ArrOptionBean> arrOption;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Returns the live list, so a caller that removes an entry from it also removes it from
         * this bean.
         */
        public List<ArrOptionBean> getArrOption() {
            return arrOption;
        }

        public void setArrOption(List<ArrOptionBean> arrOption) {
            this.arrOption = arrOption;
        }

        /**
         * Every price, discount and rate is a String, so values arrive here exactly as sent and
         * nothing is parsed or rounded.
         */
        public static class ListBean {

            private String car_id;
            private String styleId;
            private String car_name;
            /**
             * price and market_price are separate fields; nothing here compares them or derives
             * discount from them.
             */
            private String price;
            private String market_price;
            private String carImg;
            /**
             * Price change flag: 1 down, 2 up, anything else shows no change.
             */
            private int reduceStatus;
            private String discount;
            /**
             * Same meaning as reduceStatus, for changeRate.
             */
            private int changeReduceStatus;
            private String changeRate;

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getStyleId() {
                return styleId;
            }

            public void setStyleId(String styleId) {
                this.styleId = styleId;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getCarImg() {
                return carImg;
            }

            public void setCarImg(String carImg) {
                this.carImg = carImg;
            }

            /**
             * Returns 0 when the flag was never set, which falls in the no change case.
             */
            public int getReduceStatus() {
                return reduceStatus;
            }

            public void setReduceStatus(int reduceStatus) {
                this.reduceStatus = reduceStatus;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            /**
             * Like reduceStatus, reads 0 when never set, which means no change. Unlike
             * reduceStatus, it has no setter.
             */
            public int getChangeReduceStatus() {
                return changeReduceStatus;
            }

            /**
             * Has no setter; the direction of the rate comes from getChangeReduceStatus, not from
             * reduceStatus.
             */
            public String getChangeRate() {
                return changeRate;
            }

        }

        /**
         * One active filter, shown as a removable chip.
         */
        public static class ArrOptionBean {

            private String name;
            /**
             * Filter kind, e.g. brand, price, carType.
             */
            private String type;
            /**
             * A String here, unlike the int val of the home page price shortcuts, so a value
             * carried between the two must be converted.
             */
            private String val;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
