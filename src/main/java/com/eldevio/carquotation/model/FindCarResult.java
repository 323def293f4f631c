package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Keyword search hits, from mod=price&extra=findCar.
 */
public class FindCarResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static FindCarResult parseJson(String json) {
        return Json.get().toObject(json, FindCarResult.class);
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * "1" brand, "2" maker, anything else a series.
             */
            private String catType;
            /**
             * Parsed as an int for brands and makers; a series id otherwise.
             */
            private String cat_id;
            private String title;
            private String minMarketPrice;
            private String maxMarketPrice;
            /**
             * 1 down, 2 up, anything else no change.
             */
            private int reduceType;
            private String maxReduce;

            public String getCatType() {
                return catType;
            }

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMinMarketPrice() {
                return minMarketPrice;
            }

            public void setMinMarketPrice(String minMarketPrice) {
                this.minMarketPrice = minMarketPrice;
            }

            public String getMaxMarketPrice() {
                return maxMarketPrice;
            }

            public void setMaxMarketPrice(String maxMarketPrice) {
                this.maxMarketPrice = maxMarketPrice;
            }

            public int getReduceType() {
                return reduceType;
            }

            public String getMaxReduce() {
                return maxReduce;
            }

            public void setMaxReduce(String maxReduce) {
                this.maxReduce = maxReduce;
            }
        }
    }
}
