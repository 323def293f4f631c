/*
 * Maps the brand-picking response into beans: parseJson passes the text to Json.get(), and the
 * data node pairs one brand record with a list of makers, each holding its own list of series with
 * name, id, price range and image. Nothing is checked or derived, so callers walk list for maker
 * headers and each maker's list for series rows.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Series of one brand grouped by maker, from mod=price&extra=ajaxSearchBrand.
 */
public class TgChooseBrandResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static TgChooseBrandResult parseJson(String json) {
        return Json.get().toObject(json, TgChooseBrandResult.class);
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
     * Fields start unset, so a missing info or list stays null and success stays false.
     */
    public static class DataBean {

        /**
         * The only outcome the callers check. A missing key reads as false.
         */
        private boolean success;
        private String msg;
        private InfoBean info;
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

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean {

            /**
             * brandId has no setter here, nor in ListBeanChild, so after parsing it can only be
             * read; the brand id may arrive both here and on each series row, and nothing checks
             * that they match.
             */
            private String brandName;
            private String brandId;

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandId() {
                return brandId;
            }

        }

        public static class ListBean {

            private String factoryName;
            /**
             * Second level: the series made by this maker; the getter returns the stored list
             * itself, so edits by a caller persist in this object.
             */
            private List<ListBeanChild> list;

            public String getFactoryName() {
                return factoryName;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public List<ListBeanChild> getList() {
                return list;
            }

            public void setList(List<ListBeanChild> list) {
                this.list = list;
            }

            /**
             * One series row; all six fields are text, so ids and prices reach callers without
             * conversion.
             */
            public static class ListBeanChild {

                private String styleName;
                private String brandId;
                private String styleId;
                /**
                 * minPrice and maxPrice are text as received; no order between them is enforced,
                 * so a view showing a range prints them as given.
                 */
                private String minPrice;
                private String maxPrice;
                private String img;

                public String getStyleName() {
                    return styleName;
                }

                public void setStyleName(String styleName) {
                    this.styleName = styleName;
                }

                public String getBrandId() {
                    return brandId;
                }

                public String getStyleId() {
                    return styleId;
                }

                public void setStyleId(String styleId) {
                    this.styleId = styleId;
                }

                public String getMinPrice() {
                    return minPrice;
                }

                public void setMinPrice(String minPrice) {
                    this.minPrice = minPrice;
                }

                public String getMaxPrice() {
                    return maxPrice;
                }

                public void setMaxPrice(String maxPrice) {
                    this.maxPrice = maxPrice;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
