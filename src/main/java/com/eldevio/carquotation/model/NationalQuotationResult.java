/*
 * Models a JSON reply about car prices as a tree of mutable beans: a top-level ret string beside
 * one DataBean, whose nested beans hold per-city price rows, one car's details, named groups of
 * car rows, a yearly minimum-price record and region details. The static parseJson is the only
 * method with logic. It passes the whole text and this class literal to the project's Json helper
 * and returns whatever that helper builds. Every other member is a plain getter or setter with no
 * validation and no copying, so a reference read from a getter is the same object the bean holds.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * The top level has two fields of its own, ret and data. It extends BaseBean, so whatever that
 * base declares is also part of each instance.
 */
public class NationalQuotationResult extends BaseBean {

    /**
     * ret is kept as raw text and nothing here compares it to any value, so callers decide which
     * values count as a good reply. DataBean carries its own success flag and msg, so the result
     * holds two separate status signals that nothing keeps in agreement.
     */
    private String ret;
    /**
     * Starts as null and stays null until parseJson or setData fills it. Any caller walking into
     * the nested beans must null-check this first, or the first getter call on it throws
     * NullPointerException.
     */
    private DataBean data;

    /**
     * This adds no defaults, checks or fallbacks of its own, so what comes back for null, empty or
     * malformed text is decided entirely by the helper returned from Json.get(). Renaming a field
     * or accessor below can change how the helper binds it, because this class literal is all the
     * helper receives.
     */
    public static NationalQuotationResult parseJson(String json){
        return Json.get().toObject(json,NationalQuotationResult.class);
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * Returns the stored DataBean itself rather than a copy, so a caller that edits fields through
     * it changes this result for every other holder of the same object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload bean that puts model-level counts, national and market price bounds, two parallel
     * price slots, four nested beans and two lists in one flat class. Every price-like value is a
     * String, so sorting or arithmetic needs parsing by the caller. For example, comparing "10.5"
     * with "9.8" as strings puts "10.5" first, because '1' sorts before '9'.
     */
    public static class DataBean {

        private String cat_id;
        private String title;
        private String catpid;
        private String img;
        /**
         * total, cityTotal and carTotal are ints, so one left unset reads as 0 and cannot be told
         * apart from a real zero count. None of them is checked against the size of carList or
         * cityPrice's list.
         */
        private int total;
        private String hotCarId;
        private String hotCarName;
        /**
         * countryMinPrice, countryMinCity and countryMinAreaId are three independent strings.
         * Setting one does not update the others, so a caller that changes the price must also set
         * the matching city and area if they are to stay consistent.
         */
        private String countryMinPrice;
        private String countryMinCity;
        private String countryMinAreaId;
        private String letter;
        private String maxCountryPrice;
        private String minMarketPrice;
        private String maxMarketPrice;
        /**
         * This discount is kept only as text, with no numeric form anywhere in the bean, so any
         * percentage or amount math starts with parsing it.
         */
        private String discount;
        /**
         * batchId is an int here, a String in CityPriceBean.ListBean and CarInfoBean, and an
         * Object in CarListBean.ListBean. Copying it from one of these beans to another always
         * needs an explicit conversion, such as Integer.parseInt("7") to go from the String form
         * to this int.
         */
        private int batchId;
        private int cityTotal;
        private String factoryId;
        private String factoryName;
        private String brand_id;
        private String brandName;
        /**
         * The first and second groups each hold a price string, an int reduce status and a
         * discount string. All six fields have separate setters, so nothing keeps a slot's three
         * values describing the same offer. The caller that fills them owns that consistency.
         */
        private String firstPrice;
        private int firstReduceStatus;
        private String firstDiscount;
        private String secondPrice;
        private int secondReduceStatus;
        private String secondDiscount;
        /**
         * cityPrice carries its own int total beside its row list. That total is a separate field
         * from cityTotal in this bean, and no code links the two.
         */
        private CityPriceBean cityPrice;
        private String price;
        /**
         * carInfo holds a single car as a CarInfoBean. carList holds rows of a different class,
         * CarListBean.ListBean, so a row taken from carList cannot be assigned here without
         * copying each field across.
         */
        private CarInfoBean carInfo;
        /**
         * reduceStatus appears as an int at this level, in both price slots and in several nested
         * beans. No code here reads or interprets its values, and each reads 0 when never set.
         */
        private int reduceStatus;
        private int carTotal;
        private YearMinPriceDataBean yearMinPriceData;
        /**
         * success is a primitive boolean, so it is false whenever it was never set, which is the
         * same as an explicit false. msg next to it stays null in that case, so check msg for null
         * before showing it.
         */
        private boolean success;
        private String msg;
        private RegionInfoBean regionInfo;
        /**
         * Both lists are stored and returned by reference and may be null. Iterate only after a
         * null check, and expect a caller's add or remove on the returned list to show up in this
         * bean.
         */
        private List<CarListBean> carList;
        /**
         * Typed List<?>, so its elements come back as Object, and setRoundCityPriceList accepts a
         * list of any element type. Callers must test each element's runtime type before casting
         * it.
         */
        private List<?> roundCityPriceList;

        public String getFirstPrice() {
            return firstPrice;
        }

        public void setFirstPrice(String firstPrice) {
            this.firstPrice = firstPrice;
        }

        public String getFirstDiscount() {
            return firstDiscount;
        }

        public void setFirstDiscount(String firstDiscount) {
            this.firstDiscount = firstDiscount;
        }

        public int getFirstReduceStatus() {
            return firstReduceStatus;
        }

        public void setFirstReduceStatus(int firstReduceStatus) {
            this.firstReduceStatus = firstReduceStatus;
        }

        public String getSecondPrice() {
            return secondPrice;
        }

        public void setSecondPrice(String secondPrice) {
            this.secondPrice = secondPrice;
        }

        public int getSecondReduceStatus() {
            return secondReduceStatus;
        }

        public void setSecondReduceStatus(int secondReduceStatus) {
            this.secondReduceStatus = secondReduceStatus;
        }

        public String getSecondDiscount() {
            return secondDiscount;
        }

        public void setSecondDiscount(String secondDiscount) {
            this.secondDiscount = secondDiscount;
        }

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(CarInfoBean carInfo) {
            this.carInfo = carInfo;
        }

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

        public String getCatpid() {
            return catpid;
        }

        public void setCatpid(String catpid) {
            this.catpid = catpid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getHotCarId() {
            return hotCarId;
        }

        public void setHotCarId(String hotCarId) {
            this.hotCarId = hotCarId;
        }

        public String getHotCarName() {
            return hotCarName;
        }

        public void setHotCarName(String hotCarName) {
            this.hotCarName = hotCarName;
        }

        public String getCountryMinPrice() {
            return countryMinPrice;
        }

        public void setCountryMinPrice(String countryMinPrice) {
            this.countryMinPrice = countryMinPrice;
        }

        public String getCountryMinCity() {
            return countryMinCity;
        }

        public void setCountryMinCity(String countryMinCity) {
            this.countryMinCity = countryMinCity;
        }

        public String getCountryMinAreaId() {
            return countryMinAreaId;
        }

        public void setCountryMinAreaId(String countryMinAreaId) {
            this.countryMinAreaId = countryMinAreaId;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public String getMaxCountryPrice() {
            return maxCountryPrice;
        }

        public void setMaxCountryPrice(String maxCountryPrice) {
            this.maxCountryPrice = maxCountryPrice;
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

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getBatchId() {
            return batchId;
        }

        public void setBatchId(int batchId) {
            this.batchId = batchId;
        }

        public int getCityTotal() {
            return cityTotal;
        }

        public void setCityTotal(int cityTotal) {
            this.cityTotal = cityTotal;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public CityPriceBean getCityPrice() {
            return cityPrice;
        }

        public void setCityPrice(CityPriceBean cityPrice) {
            this.cityPrice = cityPrice;
        }

        public YearMinPriceDataBean getYearMinPriceData() {
            return yearMinPriceData;
        }

        public void setYearMinPriceData(YearMinPriceDataBean yearMinPriceData) {
            this.yearMinPriceData = yearMinPriceData;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getReduceStatus() {
            return reduceStatus;
        }

        public void setReduceStatus(int reduceStatus) {
            this.reduceStatus = reduceStatus;
        }

        public int getCarTotal() {
            return carTotal;
        }

        public void setCarTotal(int carTotal) {
            this.carTotal = carTotal;
        }

        public RegionInfoBean getRegionInfo() {
            return regionInfo;
        }

        public void setRegionInfo(RegionInfoBean regionInfo) {
            this.regionInfo = regionInfo;
        }

        /**
         * Returns the live list rather than a copy. Sorting it in place, for example, reorders the
         * rows this bean holds.
         */
        public List<CarListBean> getCarList() {
            return carList;
        }

        /**
         * Keeps the given reference exactly as passed, null included. Later changes the caller
         * makes to that list show up here.
         */
        public void setCarList(List<CarListBean> carList) {
            this.carList = carList;
        }

        public List<?> getRoundCityPriceList() {
            return roundCityPriceList;
        }

        public void setRoundCityPriceList(List<?> roundCityPriceList) {
            this.roundCityPriceList = roundCityPriceList;
        }

        /**
         * Wraps per-city rows with a count. total is independent of list, so a bean with total 12
         * and a list of 5 rows is stored unchanged. Use list.size() when the count must match the
         * rows actually present.
         */
        public static class CityPriceBean {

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
             * This ListBean is nested in CityPriceBean and is a different type from
             * CarListBean.ListBean, even though both are named ListBean. Code outside must qualify
             * or import the right one, or a row of one kind will not compile where the other is
             * expected.
             */
            public static class ListBean {

                private String areaId;
                private int reduceStatus;
                private String cityid;
                /**
                 * a_areaname is a String here, while RegionInfoBean declares a field of the same
                 * name as Object. Code that reads both cannot treat them the same way without a
                 * conversion.
                 */
                private String a_areaname;
                private String provinceName;
                private String provinceId;
                private String model_id;
                private String hotCarId;
                private String minMarketPrice;
                private String maxMarketPrice;
                private String discount;
                /**
                 * batchId and total in these rows are strings, unlike the int batchId and int
                 * total in DataBean, so comparing a row with its parent needs parsing first.
                 */
                private String batchId;
                /**
                 * dealerMin and dealerMix are stored independently, and no check orders them or
                 * ties one to the other.
                 */
                private String dealerMin;
                private String dealerMix;
                private String total;
                private String dir;
                /**
                 * isCurrentCity is an int, not a boolean, so callers compare it against a number.
                 * It reads 0 when never set, which looks the same as an explicit 0.
                 */
                private int isCurrentCity;

                public String getProvinceName() {
                    return provinceName;
                }

                public void setProvinceName(String provinceName) {
                    this.provinceName = provinceName;
                }

                public String getProvinceId() {
                    return provinceId;
                }

                public void setProvinceId(String provinceId) {
                    this.provinceId = provinceId;
                }

                public String getModel_id() {
                    return model_id;
                }

                public void setModel_id(String model_id) {
                    this.model_id = model_id;
                }

                public String getHotCarId() {
                    return hotCarId;
                }

                public void setHotCarId(String hotCarId) {
                    this.hotCarId = hotCarId;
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

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getBatchId() {
                    return batchId;
                }

                public void setBatchId(String batchId) {
                    this.batchId = batchId;
                }

                public String getDealerMin() {
                    return dealerMin;
                }

                public void setDealerMin(String dealerMin) {
                    this.dealerMin = dealerMin;
                }

                public String getDealerMix() {
                    return dealerMix;
                }

                public void setDealerMix(String dealerMix) {
                    this.dealerMix = dealerMix;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getDir() {
                    return dir;
                }

                public void setDir(String dir) {
                    this.dir = dir;
                }

                public String getA_areaname() {
                    return a_areaname;
                }

                public void setA_areaname(String a_areaname) {
                    this.a_areaname = a_areaname;
                }

                public String getCityid() {
                    return cityid;
                }

                public void setCityid(String cityid) {
                    this.cityid = cityid;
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

                public int getIsCurrentCity() {
                    return isCurrentCity;
                }

                public void setIsCurrentCity(int isCurrentCity) {
                    this.isCurrentCity = isCurrentCity;
                }
            }
        }

        /**
         * Describes one car through scalar fields only. zuowei, jinkou and attention are ints that
         * read 0 when unset. Every other field, including numeric-looking ones such as
         * market_price, dealerPrice and doornum, is a String that needs parsing before any math.
         */
        public static class CarInfoBean {

            private String car_id;
            private String discount;
            private int attention;
            private String brand_id;
            private String model_id;
            private String car_name;
            private String market_price;
            private String pkNum;
            private String batchId;
            private int zuowei;
            private int jinkou;
            private String youliang;
            private String decade;
            private String cartype;
            /**
             * dealerPrice and market_price are separate strings with no derived difference, so any
             * saving shown to a user must be computed by the caller after parsing both.
             */
            private String dealerPrice;
            private String doornum;
            private String engine;

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public int getAttention() {
                return attention;
            }

            public void setAttention(int attention) {
                this.attention = attention;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getModel_id() {
                return model_id;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getPkNum() {
                return pkNum;
            }

            public void setPkNum(String pkNum) {
                this.pkNum = pkNum;
            }

            public String getBatchId() {
                return batchId;
            }

            public void setBatchId(String batchId) {
                this.batchId = batchId;
            }

            public int getZuowei() {
                return zuowei;
            }

            public void setZuowei(int zuowei) {
                this.zuowei = zuowei;
            }

            public int getJinkou() {
                return jinkou;
            }

            public void setJinkou(int jinkou) {
                this.jinkou = jinkou;
            }

            public String getYouliang() {
                return youliang;
            }

            public void setYouliang(String youliang) {
                this.youliang = youliang;
            }

            public String getDecade() {
                return decade;
            }

            public void setDecade(String decade) {
                this.decade = decade;
            }

            public String getCartype() {
                return cartype;
            }

            public void setCartype(String cartype) {
                this.cartype = cartype;
            }

            public String getDealerPrice() {
                return dealerPrice;
            }

            public void setDealerPrice(String dealerPrice) {
                this.dealerPrice = dealerPrice;
            }

            public String getDoornum() {
                return doornum;
            }

            public void setDoornum(String doornum) {
                this.doornum = doornum;
            }

            public String getEngine() {
                return engine;
            }

            public void setEngine(String engine) {
                this.engine = engine;
            }
        }

        /**
         * A named group of car rows. name labels the group, and list holds rows of
         * CarListBean.ListBean rather than CarInfoBean, even though the two share most field
         * names.
         */
        public static class CarListBean {

            private String name;
            /**
             * The row list is returned and replaced by reference and may be null. A group with an
             * empty list and a group with a null list are stored as different states.
             */
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Each row repeats most of CarInfoBean's fields and adds reduceStatus. Here doornum,
             * batchId and cartype are declared as Object, so whatever value the mapper produces
             * for them is kept without conversion.
             */
            public static class ListBean {

                private String car_id;
                private String brand_id;
                private String model_id;
                private String car_name;
                private String market_price;
                private String pkNum;
                /**
                 * Code written against CarInfoBean.getDoornum, which returns String, needs a cast
                 * or String.valueOf to work with this one. Note that String.valueOf((Object) null)
                 * yields the four-letter text "null", not an empty string.
                 */
                private Object doornum;
                private String dealerPrice;
                /**
                 * batchId here is an Object and may hold a number, a string or null depending on
                 * what was set. Test with instanceof before casting, or a ClassCastException
                 * follows.
                 */
                private Object batchId;
                private Object cartype;
                private String decade;
                private String youliang;
                private int zuowei;
                private int jinkou;
                private String engine;
                private int attention;
                private String discount;
                private int reduceStatus;

                public String getCar_id() {
                    return car_id;
                }

                public void setCar_id(String car_id) {
                    this.car_id = car_id;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getModel_id() {
                    return model_id;
                }

                public void setModel_id(String model_id) {
                    this.model_id = model_id;
                }

                public String getCar_name() {
                    return car_name;
                }

                public void setCar_name(String car_name) {
                    this.car_name = car_name;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public String getPkNum() {
                    return pkNum;
                }

                public void setPkNum(String pkNum) {
                    this.pkNum = pkNum;
                }

                public Object getDoornum() {
                    return doornum;
                }

                public void setDoornum(Object doornum) {
                    this.doornum = doornum;
                }

                public String getDealerPrice() {
                    return dealerPrice;
                }

                public void setDealerPrice(String dealerPrice) {
                    this.dealerPrice = dealerPrice;
                }

                public Object getBatchId() {
                    return batchId;
                }

                public void setBatchId(Object batchId) {
                    this.batchId = batchId;
                }

                public Object getCartype() {
                    return cartype;
                }

                public void setCartype(Object cartype) {
                    this.cartype = cartype;
                }

                public String getDecade() {
                    return decade;
                }

                public void setDecade(String decade) {
                    this.decade = decade;
                }

                public String getYouliang() {
                    return youliang;
                }

                public void setYouliang(String youliang) {
                    this.youliang = youliang;
                }

                public int getZuowei() {
                    return zuowei;
                }

                public void setZuowei(int zuowei) {
                    this.zuowei = zuowei;
                }

                public int getJinkou() {
                    return jinkou;
                }

                public void setJinkou(int jinkou) {
                    this.jinkou = jinkou;
                }

                public String getEngine() {
                    return engine;
                }

                public void setEngine(String engine) {
                    this.engine = engine;
                }

                public int getAttention() {
                    return attention;
                }

                public void setAttention(int attention) {
                    this.attention = attention;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public int getReduceStatus() {
                    return reduceStatus;
                }

                public void setReduceStatus(int reduceStatus) {
                    this.reduceStatus = reduceStatus;
                }
            }
        }

        /**
         * One yearly minimum-price record for a car. Its carId, prices, date and maximum discount
         * are all strings, and reduceStatus is an int that reads 0 when unset.
         */
        public static class YearMinPriceDataBean {

            private String carId;
            private String yearMinPrice;
            /**
             * The date is kept as whatever text was set. No format is enforced here, so parse it
             * with a known pattern before comparing or sorting dates.
             */
            private String yearMinPriceDate;
            private String maxDiscounts;
            /**
             * maxPrice and yearMinPrice are independent strings. Nothing checks that the minimum
             * is at most the maximum, so a caller computing a range should check both values after
             * parsing.
             */
            private String maxPrice;
            private int reduceStatus;

            public String getCarId() {
                return carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public String getYearMinPrice() {
                return yearMinPrice;
            }

            public void setYearMinPrice(String yearMinPrice) {
                this.yearMinPrice = yearMinPrice;
            }

            public String getYearMinPriceDate() {
                return yearMinPriceDate;
            }

            public void setYearMinPriceDate(String yearMinPriceDate) {
                this.yearMinPriceDate = yearMinPriceDate;
            }

            public String getMaxDiscounts() {
                return maxDiscounts;
            }

            public void setMaxDiscounts(String maxDiscounts) {
                this.maxDiscounts = maxDiscounts;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public void setMaxPrice(String maxPrice) {
                this.maxPrice = maxPrice;
            }

            public int getReduceStatus() {
                return reduceStatus;
            }

            public void setReduceStatus(int reduceStatus) {
                this.reduceStatus = reduceStatus;
            }
        }

        /**
         * Region identity plus parent details. region_id and a_areaid are ints that read 0 when
         * unset. a_areaname, pId, pName and pAlpha are declared as Object, so they can hold any
         * value set on them, null included.
         */
        public static class RegionInfoBean {

            private int region_id;
            private String region_name;
            private String alpha;
            /**
             * isLevel is a String even though its name reads like a flag. Callers compare its
             * text, and it is null when unset rather than false.
             */
            private String isLevel;
            private int a_areaid;
            private Object a_areaname;
            private String letter;
            /**
             * Under the JavaBeans naming rule, getPId gives the property name PId, not pId,
             * because a name starting with two capitals is left unchanged. A tool that reads bean
             * properties rather than fields sees that spelling for all three parent accessors.
             */
            private Object pId;
            private Object pName;
            private Object pAlpha;

            public int getRegion_id() {
                return region_id;
            }

            public void setRegion_id(int region_id) {
                this.region_id = region_id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public String getAlpha() {
                return alpha;
            }

            public void setAlpha(String alpha) {
                this.alpha = alpha;
            }

            public String getIsLevel() {
                return isLevel;
            }

            public void setIsLevel(String isLevel) {
                this.isLevel = isLevel;
            }

            public int getA_areaid() {
                return a_areaid;
            }

            public void setA_areaid(int a_areaid) {
                this.a_areaid = a_areaid;
            }

            /**
             * Returns the stored Object exactly as held. Converting it to text with toString
             * throws NullPointerException when it is null, while String.valueOf gives "null".
             */
            public Object getA_areaname() {
                return a_areaname;
            }

            public void setA_areaname(Object a_areaname) {
                this.a_areaname = a_areaname;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public Object getPId() {
                return pId;
            }

            public void setPId(Object pId) {
                this.pId = pId;
            }

            public Object getPName() {
                return pName;
            }

            public void setPName(Object pName) {
                this.pName = pName;
            }

            public Object getPAlpha() {
                return pAlpha;
            }

            public void setPAlpha(Object pAlpha) {
                this.pAlpha = pAlpha;
            }
        }
    }
}
