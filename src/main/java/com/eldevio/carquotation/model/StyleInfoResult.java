/*
 * Maps one series-detail response into a tree of plain beans. parseJson hands the JSON text to
 * Json.get() and returns the top object. Its data node carries the series-level prices and flags,
 * one region, one car, and four lists: car groups, dealers, prices by region and competing series.
 * Besides parseJson, no method does more than store or return a field, so every check on values is
 * left to callers. Every nested type is static, so each can be built and used on its own, and
 * DealerListBean can be serialized without its enclosing DataBean.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.io.Serializable;
import java.util.List;

/**
 * Series detail for one region, from mod=price&extra=styleInfo (sid, letter).
 */
public class StyleInfoResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static StyleInfoResult parseJson(String json) {
        return Json.get().toObject(json, StyleInfoResult.class);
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
     * Fields are never initialised here, so any key the response omits leaves a String, object or
     * list at null and an int at 0; the values are only what the parser set, with no defaults or
     * derived fields.
     */
    public static class DataBean {

        /**
         * The only outcome the callers check. A missing key reads as false.
         */
        private boolean success;
        private String msg;
        private String title;
        private String img;
        /**
         * Prices stay as text exactly as received and nothing in this class parses them, so an
         * empty or non-numeric value reaches the screen unchanged, and any comparison, such as min
         * against max, must parse both first.
         */
        private String minMarketPrice;
        private String maxMarketPrice;
        private String dealerMin;
        private String countryMinPrice;
        /**
         * Price change flag: 1 down, 2 up, anything else shows no change.
         */
        private int reduceStatus;
        private String discount;
        /**
         * countryMinReduceStatus and countryMinDiscount have getters but no setters, so once
         * parsed they can only be read; a missing countryMinReduceStatus key leaves it at 0.
         */
        private int countryMinReduceStatus;
        private String countryMinDiscount;
        /**
         * Both counts default to 0 when their keys are missing, so a zero here cannot tell an
         * empty result from an absent field.
         */
        private int total;
        private int cityTotal;
        /**
         * regionInfo and carInfo are single objects, not lists; either is null when absent, so a
         * caller must test it before reading region_name or car_id.
         */
        private RegionInfoBean regionInfo;
        private CarInfoBean carInfo;
        /**
         * Each of the four lists is null rather than empty when its key is missing. The getters
         * return the stored list itself, not a copy, so a caller that sorts or edits it changes
         * what every later reader of this DataBean sees.
         */
        private List<CarListBean> carList;
        private List<DealerListBean> dealerList;
        private List<RoundCityPriceListBean> roundCityPriceList;
        private List<CompeteStyleListBean> competeStyleList;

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
         * title and img describe the series as a whole; the per-car names sit inside carList.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getDealerMin() {
            return dealerMin;
        }

        public void setDealerMin(String dealerMin) {
            this.dealerMin = dealerMin;
        }

        public String getCountryMinPrice() {
            return countryMinPrice;
        }

        public void setCountryMinPrice(String countryMinPrice) {
            this.countryMinPrice = countryMinPrice;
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

        public int getCountryMinReduceStatus() {
            return countryMinReduceStatus;
        }

        public String getCountryMinDiscount() {
            return countryMinDiscount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCityTotal() {
            return cityTotal;
        }

        public void setCityTotal(int cityTotal) {
            this.cityTotal = cityTotal;
        }

        public RegionInfoBean getRegionInfo() {
            return regionInfo;
        }

        public void setRegionInfo(RegionInfoBean regionInfo) {
            this.regionInfo = regionInfo;
        }

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(CarInfoBean carInfo) {
            this.carInfo = carInfo;
        }

        public List<CarListBean> getCarList() {
            return carList;
        }

        public void setCarList(List<CarListBean> carList) {
            this.carList = carList;
        }

        public List<DealerListBean> getDealerList() {
            return dealerList;
        }

        public void setDealerList(List<DealerListBean> dealerList) {
            this.dealerList = dealerList;
        }

        public List<RoundCityPriceListBean> getRoundCityPriceList() {
            return roundCityPriceList;
        }

        public void setRoundCityPriceList(List<RoundCityPriceListBean> roundCityPriceList) {
            this.roundCityPriceList = roundCityPriceList;
        }

        /**
         * Unlike the other three lists, competeStyleList has no setter, so it cannot be replaced
         * after parsing, only edited through the returned list.
         */
        public List<CompeteStyleListBean> getCompeteStyleList() {
            return competeStyleList;
        }

        /**
         * Holds only a name; no id for the region is kept here, unlike the ids carried by
         * RoundCityPriceListBean rows.
         */
        public static class RegionInfoBean {

            private String region_name;

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }
        }

        public static class CarInfoBean {

            /**
             * The id is kept as text, as every id in this file is, so no numeric conversion takes
             * place and leading zeros or non-digit ids pass through unchanged.
             */
            private String car_id;
            private String car_name;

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
        }

        /**
         * One group of cars on sale, e.g. one engine size.
         */
        public static class CarListBean {

            private String name;
            /**
             * Two levels: carList gives one entry per group with its name, and each entry's list
             * holds the cars of that group, so a grouped view walks carList for headers and each
             * list for rows.
             */
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the group's own list; it is null when that group's key was absent.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Classes named ListBean also sit inside SearchStyleResult.DataBean and
             * TgChooseBrandResult.DataBean, so code using more than one must qualify the name by
             * its outer class.
             */
            public static class ListBean {

                private String car_id;
                private String car_name;
                /**
                 * dealerPrice and market_price are separate texts for the same car; nothing here
                 * derives one from the other or the discount from their difference.
                 */
                private String dealerPrice;
                private String market_price;
                /**
                 * Price change flag: 1 down, 2 up, anything else shows no change.
                 */
                private int reduceStatus;
                private String discount;
                /**
                 * Popularity, fed to ProgressBar.setProgress.
                 */
                private int attention;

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

                /**
                 * Returned unchanged; ProgressBar itself clamps values below 0 or above its max,
                 * so for example 150 against a max of 100 draws a full bar.
                 */
                public int getAttention() {
                    return attention;
                }

                public void setAttention(int attention) {
                    this.attention = attention;
                }
            }
        }

        /**
         * A dealer row. It travels in an Intent extra as part of a list, so it is Serializable.
         * CarStyleInfoResult reuses it for its own dealerList.
         */
        public static class DealerListBean implements Serializable {

            /**
             * A fixed id keeps the serialized form's class check stable when members change; the
             * class is static, so serializing it does not need the enclosing DataBean, and every
             * field is a String or int, which serialize on their own.
             */
            private static final long serialVersionUID = 1L;

            /**
             * shortTitle, naDes, areaName and address are display texts passed through as
             * received; a null stays null.
             */
            private String shortTitle;
            private String naDes;
            private String areaName;
            private String address;
            /**
             * 0 hides the member badge.
             */
            private int isMember;
            /**
             * Sales area: 0 city, 1 province, anything else nationwide.
             */
            private int salesRrea;
            /**
             * Map position as "lng,lat"; the callers split it on the comma.
             */
            private String mapid;

            public String getShortTitle() {
                return shortTitle;
            }

            public void setShortTitle(String shortTitle) {
                this.shortTitle = shortTitle;
            }

            public String getNaDes() {
                return naDes;
            }

            public void setNaDes(String naDes) {
                this.naDes = naDes;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getIsMember() {
                return isMember;
            }

            public void setIsMember(int isMember) {
                this.isMember = isMember;
            }

            public int getSalesRrea() {
                return salesRrea;
            }

            public void setSalesRrea(int salesRrea) {
                this.salesRrea = salesRrea;
            }

            /**
             * The raw string is returned; splitting it into longitude and latitude and parsing the
             * numbers is left to callers, for example "116.4,39.9" gives two parts.
             */
            public String getMapid() {
                return mapid;
            }

            public void setMapid(String mapid) {
                this.mapid = mapid;
            }
        }

        /**
         * Each row carries an areaId and, separately, provinceId, provinceName and cityId, all as
         * text; nothing here ties these together or checks that they agree.
         */
        public static class RoundCityPriceListBean {

            private String region_name;
            private String market_price;
            private String maxMarketPrice;
            private String areaId;
            /**
             * Price change flag: 1 down, 2 up, anything else shows no change.
             */
            private int reduceStatus;
            /**
             * range has a getter but no setter, so only the parser fills it; dir, next to it, can
             * also be set by callers.
             */
            private String range;
            private String dir;
            private String provinceId;
            private String provinceName;
            private String cityId;

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getMaxMarketPrice() {
                return maxMarketPrice;
            }

            public void setMaxMarketPrice(String maxMarketPrice) {
                this.maxMarketPrice = maxMarketPrice;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public int getReduceStatus() {
                return reduceStatus;
            }

            public void setReduceStatus(int reduceStatus) {
                this.reduceStatus = reduceStatus;
            }

            public String getRange() {
                return range;
            }

            public String getDir() {
                return dir;
            }

            public void setDir(String dir) {
                this.dir = dir;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }
        }

        /**
         * Has the same fields as SearchStyleResult.DataBean.ListBean plus maxMarketPrice, yet the
         * two are separate types, so code written for one cannot take a list of the other without
         * copying.
         */
        public static class CompeteStyleListBean {

            private String styleId;
            private String img;
            private String styleName;
            private String minMarketPrice;
            private String maxMarketPrice;
            /**
             * Price change flag: 1 down, 2 up, anything else shows no change.
             */
            private int reduceStatus;
            /**
             * maxReduce is text and independent of reduceStatus; this class keeps no link between
             * the flag and the amount.
             */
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

            public String getMaxMarketPrice() {
                return maxMarketPrice;
            }

            public void setMaxMarketPrice(String maxMarketPrice) {
                this.maxMarketPrice = maxMarketPrice;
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
    }
}
