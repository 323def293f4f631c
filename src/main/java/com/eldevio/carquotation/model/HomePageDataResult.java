/*
 * Holds the parsed home page response. parseJson maps the JSON into this class, and callers read
 * the DataBean for the success flag, the banner image paths, the price and brand shortcut lists
 * and two series sections. HotStyleBean and PriceRandBean each pair a total with a list of rows,
 * and PriceRandBean.ListBean extends HotStyleBean.ListBean, so one row shape serves both sections.
 * No method computes anything; each getter and setter only reads or writes its own field.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Home page content, from mod=price&extra=index.
 */
public class HomePageDataResult extends BaseBean {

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
    public static HomePageDataResult parseJson(String json) {
        return Json.get().toObject(json, HomePageDataResult.class);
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
     * Nothing in this class ties the fields together: success does not guard the lists or
     * sections, and a null list or section is returned as is, so callers check each one on its
     * own.
     */
    public static class DataBean {

        /**
         * The only outcome the callers check. A missing key reads as false.
         */
        private boolean success;
        /**
         * Server text; nothing here checks it against success.
         */
        private String msg;
        /**
         * Banner image paths, appended to the image host.
         */
        private List<String> imgList;
        /**
         * The client appends a "更多价格" entry, so it must be mutable.
         */
        private List<SearchPriceBean> searchPrice;
        /**
         * The client appends a "更多品牌" entry, so it must be mutable.
         */
        private List<SearchBrandBean> searchBrand;
        /**
         * Has no setter, unlike most fields here, and getHotStyle returns the live object rather
         * than a copy.
         */
        private HotStyleBean hotStyle;
        private PriceRandBean priceRand;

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

        /**
         * Returns the field itself, not a copy, so a caller that changes the list changes this
         * bean.
         */
        public List<String> getImgList() {
            return imgList;
        }

        /**
         * Returns the live list, which is why an entry the client appends shows up on every later
         * read of this bean.
         */
        public List<SearchPriceBean> getSearchPrice() {
            return searchPrice;
        }

        public List<SearchBrandBean> getSearchBrand() {
            return searchBrand;
        }

        public HotStyleBean getHotStyle() {
            return hotStyle;
        }

        public PriceRandBean getPriceRand() {
            return priceRand;
        }

        /**
         * A val that is never set stays 0, the int default.
         */
        public static class SearchPriceBean {

            private String name;
            /**
             * Price range id passed on to the price screen.
             */
            private int val;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getVal() {
                return val;
            }

            public void setVal(int val) {
                this.val = val;
            }
        }

        public static class SearchBrandBean {

            private String title;
            /**
             * An id kept as text; nothing here parses it.
             */
            private String cat_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }
        }

        /**
         * A count plus a list of rows. total is stored on its own and nothing checks it against
         * list.size(), so a section can report more rows than the list holds.
         */
        public static class HotStyleBean {

            private int total;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Also the parent of PriceRandBean.ListBean, so a field added here appears in the rows
             * of both sections.
             */
            public static class ListBean {

                private String styleId;
                private String img;
                private String styleName;
                /**
                 * Prices stay as text exactly as sent; the model does no arithmetic or formatting
                 * on them.
                 */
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

                /**
                 * Returns 0 when the flag was never set, which falls in the no change case.
                 */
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
        }

        /**
         * Has the same total and list pair as HotStyleBean. Its rows are PriceRandBean.ListBean, a
         * subclass with no fields of its own, so each row can be used wherever a
         * HotStyleBean.ListBean is expected.
         */
        public static class PriceRandBean {

            private int total;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * A List of PriceRandBean.ListBean is not a List of HotStyleBean.ListBean under Java
             * generics, so code that takes the hot list type cannot take this list directly even
             * though each element fits.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /** The same row as a hot series. */
            public static class ListBean extends HotStyleBean.ListBean {
            }
        }
    }
}
