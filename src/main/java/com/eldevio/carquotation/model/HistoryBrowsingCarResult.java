package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Prices of the series in the browsing history, from mod=price&extra=getStylePrice.
 */
public class HistoryBrowsingCarResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static HistoryBrowsingCarResult parseJson(String json) {
        return Json.get().toObject(json, HistoryBrowsingCarResult.class);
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

            private String styleId;
            private String img;
            private String styleName;
            private String minMarketPrice;
            private String maxReduce;
            /**
             * Price change flag: 1 down, 2 up, anything else shows no change.
             */
            private int reduceStatus;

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

            public String getMaxReduce() {
                return maxReduce;
            }

            public void setMaxReduce(String maxReduce) {
                this.maxReduce = maxReduce;
            }

            public int getReduceStatus() {
                return reduceStatus;
            }

            public void setReduceStatus(int reduceStatus) {
                this.reduceStatus = reduceStatus;
            }
        }
    }
}
