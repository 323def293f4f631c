package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Cars of one series grouped by title, with the model years, from mod=price&extra=getCarList.
 */
public class ModifyCarStyleResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static ModifyCarStyleResult parseJson(String json) {
        return Json.get().toObject(json, ModifyCarStyleResult.class);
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

    public static class DataBean {

        /**
         * The only outcome the callers check. A missing key reads as false.
         */
        private boolean success;
        private String msg;
        /**
         * The client inserts "全部" at index 0, so this must be a mutable list.
         */
        private List<String> yearList;
        private List<ListBean> list;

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

        public List<String> getYearList() {
            return yearList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String title;
            private List<ListBeanChild> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ListBeanChild> getList() {
                return list;
            }

            public void setList(List<ListBeanChild> list) {
                this.list = list;
            }

            public static class ListBeanChild {

                private String car_id;
                private String car_name;
                private String dealerPrice;
                private String market_price;
                /**
                 * Price change flag: 1 down, 2 up, anything else shows no change.
                 */
                private int reduceStatus;
                private String discount;

                public String getCar_id() {
                    return car_id;
                }

                public void setCar_id(String car_id) {
                    this.car_id = car_id;
                }

                public String getCar_name() {
                    return car_name;
                }

                public void setCar_name(String car_name) {
                    this.car_name = car_name;
                }

                public String getDealerPrice() {
                    return dealerPrice;
                }

                public void setDealerPrice(String dealerPrice) {
                    this.dealerPrice = dealerPrice;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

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
            }
        }
    }
}
