package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * One page of series found by the filters, from mod=price&extra=searchStyle.
 */
public class SearchStyleResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static SearchStyleResult parseJson(String json) {
        return Json.get().toObject(json, SearchStyleResult.class);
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

        public List<ArrOptionBean> getArrOption() {
            return arrOption;
        }

        public void setArrOption(List<ArrOptionBean> arrOption) {
            this.arrOption = arrOption;
        }

        public static class ListBean {

            private String styleId;
            private String img;
            private String styleName;
            private String minMarketPrice;
            /**
             * Price change flag: 1 down, 2 up, anything else shows no change.
             */
            private int reduceStatus;
            private String maxReduce;

            public String getStyleId() {
                return styleId;
            }

            public void setStyleId(String styleId) {
                this.styleId = styleId;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getStyleName() {
                return styleName;
            }

            public void setStyleName(String styleName) {
                this.styleName = styleName;
            }

            public String getMinMarketPrice() {
                return minMarketPrice;
            }

            public void setMinMarketPrice(String minMarketPrice) {
                this.minMarketPrice = minMarketPrice;
            }

            public int getReduceStatus() {
                return reduceStatus;
            }

            public void setReduceStatus(int reduceStatus) {
                this.reduceStatus = reduceStatus;
            }

            public String getMaxReduce() {
                return maxReduce;
            }

            public void setMaxReduce(String maxReduce) {
                this.maxReduce = maxReduce;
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
