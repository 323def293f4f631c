/*
 * Holds the brand-list response: a ret string and a DataBean with a success flag, a message, a
 * list of hot brands and a list of alphabetic groups. Each group wraps entries that carry an
 * alpha, a cat_id and a title. parseJson() is the only logic and hands the whole text to the
 * shared Json parser.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Brands for the brand picker, from mod=api&extra=ajaxCondition with type=brand.
 */
public class BrandResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static BrandResult parseJson(String json) {
        // Returns the parser's result as is; if the text has no data object, getData() on the
        // result is null.
        return Json.get().toObject(json, BrandResult.class);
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
         * hotBrand and alphaList have getters but no setters in DataBean, so code outside this
         * class can read these lists but cannot replace them.
         */
        private List<HotBrandBean> hotBrand;
        private List<AlphaListBean> alphaList;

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

        public List<HotBrandBean> getHotBrand() {
            return hotBrand;
        }

        public List<AlphaListBean> getAlphaList() {
            return alphaList;
        }

        /**
         * A hot brand carries only cat_id and title; unlike ListBean it has no alpha.
         */
        public static class HotBrandBean {

            /**
             * cat_id is a String here and in ListBean, so matching a hot brand to a list entry
             * needs equals().
             */
            private String cat_id;
            private String title;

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
        }

        /**
         * A group has no letter of its own; the letter lives in the alpha field of each ListBean
         * inside it.
         */
        public static class AlphaListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                /**
                 * Nothing here checks that every entry in one group has the same alpha.
                 */
                private String alpha;
                private String cat_id;
                private String title;

                public String getAlpha() {
                    return alpha;
                }

                public void setAlpha(String alpha) {
                    this.alpha = alpha;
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
            }
        }
    }
}
