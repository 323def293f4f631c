/*
 * Plain data holder for one car-detail response: a ret string plus a DataBean with the car's
 * specs, city and country prices, a cost breakdown, region info, dealers, competing cars and a
 * price list. The cost breakdown is a CalculatBean that nests basic, loan, tax and insurance
 * beans. There is no logic beyond getters and setters: nothing validates, derives, sorts or copies
 * values, and this class defines no parse method. Every nested type is static, so each can be
 * built without an outer instance.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;

import java.util.List;

/**
 * Holds one response: a ret string plus one DataBean. Nothing here checks ret against
 * data.success, so callers must decide which one they trust when the two disagree.
 */
public class CarInfoResult extends BaseBean {

    /**
     * ret is a String, so comparing it against a status value needs equals() rather than ==, and
     * it is null when never set.
     */
    private String ret;
    /**
     * data is null until setData() is called, so a chained call such as getData().isSuccess()
     * throws NullPointerException when it is absent.
     */
    private DataBean data;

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
     * Payload of the response. Fields of type boolean, int or double default to false or 0 when
     * never set, so a zero read back may mean the value was absent. String, nested bean and List
     * fields stay null instead and must be checked before use.
     */
    public static class DataBean {

        private boolean success;
        /**
         * msg is stored apart from success; nothing here requires a message on failure or forbids
         * one on success.
         */
        private String msg;
        /**
         * car_id, brand_id and model_id are Strings, so "07" and "7" are different values under
         * equals() and a numeric comparison needs a parse step.
         */
        private String car_id;
        private String brand_id;
        private String model_id;
        private String car_name;
        /**
         * Prices, sizes and the other String fields in this bean are kept as text. Any arithmetic
         * on them needs a parse step that handles null, empty and non-numeric text.
         */
        private String market_price;
        private String fuel_more;
        /**
         * status is a String, while reduceStatus and countryReduceStatus below are ints; the three
         * are independent fields.
         */
        private String status;
        /**
         * pkNum is a String while tgNum below is an int, so when never set the first reads null
         * and the second 0.
         */
        private String pkNum;
        /**
         * size, width and height are separate Strings; nothing here checks one against the others.
         */
        private String size;
        private String width;
        private String height;
        private String engine;
        /**
         * doornum is also a String in CompeteCarListBean, so comparing door counts between the two
         * uses equals() or a parse.
         */
        private String doornum;
        private String cartype;
        private String body;
        private String transmission;
        private String warranty;
        private String weight;
        private String drivertype;
        private String fueltype;
        private String maxspeed;
        private String styleName;
        /**
         * factoryId and factoryName, like brand_id and brandName, are separate fields with nothing
         * keeping each pair in agreement.
         */
        private String factoryId;
        private String factoryName;
        /**
         * Field names mix snake_case (brand_id) and camelCase (brandName); each accessor copies
         * its field's spelling, giving getBrand_id() beside getBrandName().
         */
        private String brandName;
        /**
         * youHao is an int that reads 0 when unset, while youliang further down is a String that
         * reads null.
         */
        private int youHao;
        private String carImg;
        /**
         * jinkou is an int here and also in BasicBean and CompeteCarListBean; the three are
         * independent copies.
         */
        private int jinkou;
        private String origin;
        private String youliang;
        /**
         * zuowei likewise appears again in BasicBean and CompeteCarListBean, each an int that
         * reads 0 when unset.
         */
        private int zuowei;
        private int tgNum;
        /**
         * priceInfo is null when unset, so getPriceInfo().getCityList() needs a null check on
         * priceInfo and then on the list.
         */
        private PriceInfoBean priceInfo;
        /**
         * discount is a String here, a String in the city entries and an int in PriceDataBean.
         */
        private String discount;
        /**
         * Reaching a loan value takes getCalculat().getLoan().getYuegong(), and both calculat and
         * loan may be null.
         */
        private CalculatBean calculat;
        private String styleId;
        /**
         * The city side has cityName, cityPrice and reduceStatus; the country side has
         * countryPrice, countryDiscount and countryReduceStatus. There is no city-only discount
         * field, only the shared discount above.
         */
        private String cityName;
        private String cityPrice;
        private int reduceStatus;
        private String countryPrice;
        private String countryDiscount;
        private int countryReduceStatus;
        /**
         * regionInfo is one object, while the city data in priceInfo is held in lists.
         */
        private RegionInfoBean regionInfo;
        /**
         * These three lists are independent of the city lists in priceInfo; each is null until
         * set.
         */
        private List<PriceDataBean> priceData;
        private List<DealerListBean> dealerList;
        private List<CompeteCarListBean> competeCarList;

        /**
         * The boolean getter uses the "is" prefix, so the property name is "success". It stays
         * false when never set, which looks the same as an explicit failure.
         */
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

        public String getFuel_more() {
            return fuel_more;
        }

        public void setFuel_more(String fuel_more) {
            this.fuel_more = fuel_more;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPkNum() {
            return pkNum;
        }

        public void setPkNum(String pkNum) {
            this.pkNum = pkNum;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getEngine() {
            return engine;
        }

        public void setEngine(String engine) {
            this.engine = engine;
        }

        public String getDoornum() {
            return doornum;
        }

        public void setDoornum(String doornum) {
            this.doornum = doornum;
        }

        public String getCartype() {
            return cartype;
        }

        public void setCartype(String cartype) {
            this.cartype = cartype;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTransmission() {
            return transmission;
        }

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }

        public String getWarranty() {
            return warranty;
        }

        public void setWarranty(String warranty) {
            this.warranty = warranty;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getDrivertype() {
            return drivertype;
        }

        public void setDrivertype(String drivertype) {
            this.drivertype = drivertype;
        }

        public String getFueltype() {
            return fueltype;
        }

        public void setFueltype(String fueltype) {
            this.fueltype = fueltype;
        }

        public String getMaxspeed() {
            return maxspeed;
        }

        public void setMaxspeed(String maxspeed) {
            this.maxspeed = maxspeed;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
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

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getYouHao() {
            return youHao;
        }

        public void setYouHao(int youHao) {
            this.youHao = youHao;
        }

        public String getCarImg() {
            return carImg;
        }

        public void setCarImg(String carImg) {
            this.carImg = carImg;
        }

        public int getJinkou() {
            return jinkou;
        }

        public void setJinkou(int jinkou) {
            this.jinkou = jinkou;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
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

        public int getTgNum() {
            return tgNum;
        }

        public void setTgNum(int tgNum) {
            this.tgNum = tgNum;
        }

        public PriceInfoBean getPriceInfo() {
            return priceInfo;
        }

        public void setPriceInfo(PriceInfoBean priceInfo) {
            this.priceInfo = priceInfo;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Returns the held object itself, so changes made through it change this bean.
         */
        public CalculatBean getCalculat() {
            return calculat;
        }

        public void setCalculat(CalculatBean calculat) {
            this.calculat = calculat;
        }

        public String getStyleId() {
            return styleId;
        }

        public void setStyleId(String styleId) {
            this.styleId = styleId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityPrice() {
            return cityPrice;
        }

        public void setCityPrice(String cityPrice) {
            this.cityPrice = cityPrice;
        }

        public int getReduceStatus() {
            return reduceStatus;
        }

        public void setReduceStatus(int reduceStatus) {
            this.reduceStatus = reduceStatus;
        }

        public String getCountryPrice() {
            return countryPrice;
        }

        public void setCountryPrice(String countryPrice) {
            this.countryPrice = countryPrice;
        }

        public String getCountryDiscount() {
            return countryDiscount;
        }

        public void setCountryDiscount(String countryDiscount) {
            this.countryDiscount = countryDiscount;
        }

        public int getCountryReduceStatus() {
            return countryReduceStatus;
        }

        public void setCountryReduceStatus(int countryReduceStatus) {
            this.countryReduceStatus = countryReduceStatus;
        }

        /**
         * Returns the held object; a missing region reads as null here, not as an empty bean.
         */
        public RegionInfoBean getRegionInfo() {
            return regionInfo;
        }

        public void setRegionInfo(RegionInfoBean regionInfo) {
            this.regionInfo = regionInfo;
        }

        /**
         * Returns the held list itself, not a copy, so changes the caller makes through it show up
         * in this bean. A null result (never set) is different from an empty list, and callers
         * must check both.
         */
        public List<PriceDataBean> getPriceData() {
            return priceData;
        }

        /**
         * Stores the given reference as is. A list the caller keeps and later edits stays shared
         * with this bean.
         */
        public void setPriceData(List<PriceDataBean> priceData) {
            this.priceData = priceData;
        }

        /**
         * Returns the held list, which is null when never set and may be empty; the order is
         * whatever was stored.
         */
        public List<DealerListBean> getDealerList() {
            return dealerList;
        }

        public void setDealerList(List<DealerListBean> dealerList) {
            this.dealerList = dealerList;
        }

        /**
         * Returns the held list itself, so edits through it show up in this bean.
         */
        public List<CompeteCarListBean> getCompeteCarList() {
            return competeCarList;
        }

        public void setCompeteCarList(List<CompeteCarListBean> competeCarList) {
            this.competeCarList = competeCarList;
        }

        /**
         * Groups the minimum prices by city and by country. cityCount is an int, kept separately
         * from cityList, and nothing here keeps it equal to cityList.size().
         */
        public static class PriceInfoBean {

            /**
             * cityMinPrice and cityMinPriceYear are Strings; the yearMinPrice in each entry below
             * is a separate value.
             */
            private String cityMinPrice;
            /**
             * batchId appears here and again in each country and city entry; nothing here keeps
             * the copies equal.
             */
            private String batchId;
            private String cityMinPriceYear;
            /**
             * The country minimum is a single object, while the round-city and city data are
             * lists.
             */
            private CountryMinPriceInfoBean countryMinPriceInfo;
            private int cityCount;
            /**
             * roundCityList and cityList hold different types, and an entry in one is not shared
             * with the other.
             */
            private List<RoundCityListBean> roundCityList;
            private List<CityListBean> cityList;

            public String getCityMinPrice() {
                return cityMinPrice;
            }

            public void setCityMinPrice(String cityMinPrice) {
                this.cityMinPrice = cityMinPrice;
            }

            public String getBatchId() {
                return batchId;
            }

            public void setBatchId(String batchId) {
                this.batchId = batchId;
            }

            public String getCityMinPriceYear() {
                return cityMinPriceYear;
            }

            public void setCityMinPriceYear(String cityMinPriceYear) {
                this.cityMinPriceYear = cityMinPriceYear;
            }

            public CountryMinPriceInfoBean getCountryMinPriceInfo() {
                return countryMinPriceInfo;
            }

            public void setCountryMinPriceInfo(CountryMinPriceInfoBean countryMinPriceInfo) {
                this.countryMinPriceInfo = countryMinPriceInfo;
            }

            public int getCityCount() {
                return cityCount;
            }

            public void setCityCount(int cityCount) {
                this.cityCount = cityCount;
            }

            public List<RoundCityListBean> getRoundCityList() {
                return roundCityList;
            }

            public void setRoundCityList(List<RoundCityListBean> roundCityList) {
                this.roundCityList = roundCityList;
            }

            /**
             * Returns the held list; cityCount is not updated when the list is changed through
             * this reference.
             */
            public List<CityListBean> getCityList() {
                return cityList;
            }

            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            /**
             * Carries province as one String, while RoundCityListBean holds a provinceId and
             * provinceName pair. Code that reads province data must handle the two shapes
             * separately.
             */
            public static class CountryMinPriceInfoBean {

                /**
                 * Every field here except quankuan is a String and reads null when never set.
                 */
                private String batchId;
                private String dealerPrice;
                /**
                 * letter is a String; nothing here limits its length or case.
                 */
                private String letter;
                private String province;
                /**
                 * regionId and regionName are separate Strings with nothing linking them.
                 */
                private String regionId;
                private String regionName;
                /**
                 * yearMinPrice here is independent of cityMinPriceYear in PriceInfoBean.
                 */
                private String yearMinPrice;
                /**
                 * quankuan is a double that reads 0.0 when unset, unlike its String neighbours,
                 * which read null.
                 */
                private double quankuan;

                public String getDealerPrice() {
                    return dealerPrice;
                }

                public void setDealerPrice(String dealerPrice) {
                    this.dealerPrice = dealerPrice;
                }

                public String getYearMinPrice() {
                    return yearMinPrice;
                }

                public void setYearMinPrice(String yearMinPrice) {
                    this.yearMinPrice = yearMinPrice;
                }

                public String getBatchId() {
                    return batchId;
                }

                public void setBatchId(String batchId) {
                    this.batchId = batchId;
                }

                public String getRegionId() {
                    return regionId;
                }

                public void setRegionId(String regionId) {
                    this.regionId = regionId;
                }

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                /**
                 * a_areaid is declared between the accessors; its position in the class has no
                 * effect on how it is read or written.
                 */
                private String a_areaid;


                public String getA_areaid() {
                    return a_areaid;
                }

                public void setA_areaid(String a_areaid) {
                    this.a_areaid = a_areaid;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getLetter() {
                    return letter;
                }

                public void setLetter(String letter) {
                    this.letter = letter;
                }

                public double getQuankuan() {
                    return quankuan;
                }

                public void setQuankuan(double quankuan) {
                    this.quankuan = quankuan;
                }
            }

            /**
             * Has the same fields as CityListBean except province. The two are still distinct
             * types, so a List<RoundCityListBean> cannot be passed where a List<CityListBean> is
             * expected without copying each entry.
             */
            public static class RoundCityListBean {

                private String batchId;
                private String dealerPrice;
                private String letter;
                /**
                 * provinceId and provinceName form a pair that nothing here keeps consistent.
                 */
                private String provinceId;
                private String provinceName;
                private String regionId;
                private String regionName;
                /**
                 * discount is a String here while PriceDataBean.discount is an int.
                 */
                private String discount;
                private String yearMinPrice;
                /**
                 * reduceStatus here is an int, as in DataBean, while discount beside it is a
                 * String. Code that uses both together needs a parse step for discount.
                 */
                private int reduceStatus;
                /**
                 * Nothing here ensures that at most one entry in a list has a non-zero
                 * isCurrentCity.
                 */
                private int isCurrentCity;
                private String a_areaid;

                public String getDealerPrice() {
                    return dealerPrice;
                }

                public void setDealerPrice(String dealerPrice) {
                    this.dealerPrice = dealerPrice;
                }

                public String getYearMinPrice() {
                    return yearMinPrice;
                }

                public void setYearMinPrice(String yearMinPrice) {
                    this.yearMinPrice = yearMinPrice;
                }
                public String getBatchId() {
                    return batchId;
                }

                public void setBatchId(String batchId) {
                    this.batchId = batchId;
                }

                public String getRegionId() {
                    return regionId;
                }

                public void setRegionId(String regionId) {
                    this.regionId = regionId;
                }

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public String getA_areaid() {
                    return a_areaid;
                }

                public void setA_areaid(String a_areaid) {
                    this.a_areaid = a_areaid;
                }

                public String getLetter() {
                    return letter;
                }

                public void setLetter(String letter) {
                    this.letter = letter;
                }

                /**
                 * quankuan is a double that reads 0.0 when never set.
                 */
                private double quankuan;

                public double getQuankuan() {
                    return quankuan;
                }

                public void setQuankuan(double quankuan) {
                    this.quankuan = quankuan;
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

                /**
                 * isCurrentCity is an int, not a boolean, so the accessor is getIsCurrentCity and
                 * the property is "isCurrentCity". Tests on it compare numbers, and an unset entry
                 * reads as 0.
                 */
                public int getIsCurrentCity() {
                    return isCurrentCity;
                }

                public void setIsCurrentCity(int isCurrentCity) {
                    this.isCurrentCity = isCurrentCity;
                }
            }

            /**
             * Same fields as RoundCityListBean plus a separate province String, which exists
             * alongside provinceId and provinceName. Nothing here keeps province and provinceName
             * in agreement.
             */
            public static class CityListBean {

                /**
                 * Apart from province, every field matches RoundCityListBean in name and type.
                 */
                private String batchId;
                private String dealerPrice;
                private String letter;
                private String provinceId;
                private String provinceName;
                private String regionId;
                private String regionName;
                private String discount;
                private String yearMinPrice;
                /**
                 * As in RoundCityListBean, reduceStatus is an int and reads 0 when unset.
                 */
                private int reduceStatus;
                /**
                 * isCurrentCity is an int here too, tested by number; 0 is also the value of an
                 * entry where it was never set.
                 */
                private int isCurrentCity;
                private String a_areaid;

                public String getDealerPrice() {
                    return dealerPrice;
                }

                public void setDealerPrice(String dealerPrice) {
                    this.dealerPrice = dealerPrice;
                }

                public String getYearMinPrice() {
                    return yearMinPrice;
                }

                public void setYearMinPrice(String yearMinPrice) {
                    this.yearMinPrice = yearMinPrice;
                }

                public String getBatchId() {
                    return batchId;
                }

                public void setBatchId(String batchId) {
                    this.batchId = batchId;
                }

                public String getRegionId() {
                    return regionId;
                }

                public void setRegionId(String regionId) {
                    this.regionId = regionId;
                }

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public String getA_areaid() {
                    return a_areaid;
                }

                public void setA_areaid(String a_areaid) {
                    this.a_areaid = a_areaid;
                }

                /**
                 * province is declared among the accessors and reads null when unset, even if
                 * provinceName is filled.
                 */
                private String province;

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getLetter() {
                    return letter;
                }

                public void setLetter(String letter) {
                    this.letter = letter;
                }

                /**
                 * quankuan is a double and reads 0.0 when unset.
                 */
                private double quankuan;

                public double getQuankuan() {
                    return quankuan;
                }

                public void setQuankuan(double quankuan) {
                    this.quankuan = quankuan;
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

                public int getIsCurrentCity() {
                    return isCurrentCity;
                }

                public void setIsCurrentCity(int isCurrentCity) {
                    this.isCurrentCity = isCurrentCity;
                }
            }
        }

        /**
         * quankuan, shoufu and yuegong also appear in BasicBean and LoanBean. These are
         * independent fields: setting one never updates the others, so a caller that changes a
         * total must update each copy it relies on.
         */
        public static class CalculatBean {

            /**
             * The four sub-beans are null until set, so reading a total from one needs a null
             * check first.
             */
            private BasicBean basic;
            private LoanBean loan;
            private BasicTaxBean basicTax;
            private BusSecureBean busSecure;
            /**
             * quankuan is a double here and in BasicBean and the price beans, so values such as
             * 123456.5 keep their fractional part. shoufu beside it is an int.
             */
            private double quankuan;
            /**
             * yuegong is a double both here and in LoanBean; setting one leaves the other as it
             * was.
             */
            private double yuegong;
            /**
             * shoufu is an int here and in LoanBean, so a double computed for it must be narrowed;
             * a cast truncates 30000.9 to 30000.
             */
            private int shoufu;

            public BasicBean getBasic() {
                return basic;
            }

            public void setBasic(BasicBean basic) {
                this.basic = basic;
            }

            public LoanBean getLoan() {
                return loan;
            }

            public void setLoan(LoanBean loan) {
                this.loan = loan;
            }

            public BasicTaxBean getBasicTax() {
                return basicTax;
            }

            public void setBasicTax(BasicTaxBean basicTax) {
                this.basicTax = basicTax;
            }

            public BusSecureBean getBusSecure() {
                return busSecure;
            }

            public void setBusSecure(BusSecureBean busSecure) {
                this.busSecure = busSecure;
            }

            public double getQuankuan() {
                return quankuan;
            }

            public void setQuankuan(double quankuan) {
                this.quankuan = quankuan;
            }

            public int getShoufu() {
                return shoufu;
            }

            public void setShoufu(int shoufu) {
                this.shoufu = shoufu;
            }

            public double getYuegong() {
                return yuegong;
            }

            public void setYuegong(double yuegong) {
                this.yuegong = yuegong;
            }

            /**
             * Every numeric field here reads 0 or 0.0 when unset; youliang reads null.
             */
            public static class BasicBean {

                /**
                 * jibenshuifei, xinchebaoxian, shangyebaoxian and quankuan are doubles; zuowei,
                 * jinkou and dealerPrice are ints.
                 */
                private double jibenshuifei;
                /**
                 * zuowei and jinkou here are separate from the fields of the same names in
                 * DataBean.
                 */
                private int zuowei;
                private int jinkou;
                /**
                 * youliang is a String here as in DataBean and CompeteCarListBean, so comparisons
                 * use equals().
                 */
                private String youliang;
                private double xinchebaoxian;
                private double shangyebaoxian;
                private double quankuan;
                /**
                 * dealerPrice is an int here, while the country and city price beans hold
                 * dealerPrice as a String. A value from one side must be parsed or formatted
                 * before it can be compared with the other.
                 */
                private int dealerPrice;

                public int getDealerPrice() {
                    return dealerPrice;
                }

                public void setDealerPrice(int dealerPrice) {
                    this.dealerPrice = dealerPrice;
                }

                public double getJibenshuifei() {
                    return jibenshuifei;
                }

                public void setJibenshuifei(double jibenshuifei) {
                    this.jibenshuifei = jibenshuifei;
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

                public double getXinchebaoxian() {
                    return xinchebaoxian;
                }

                public void setXinchebaoxian(double xinchebaoxian) {
                    this.xinchebaoxian = xinchebaoxian;
                }

                public double getShangyebaoxian() {
                    return shangyebaoxian;
                }

                public void setShangyebaoxian(double shangyebaoxian) {
                    this.shangyebaoxian = shangyebaoxian;
                }

                public double getQuankuan() {
                    return quankuan;
                }

                public void setQuankuan(double quankuan) {
                    this.quankuan = quankuan;
                }
            }

            /**
             * shoufu, daikuane and year are ints, while yuegong and duohua are doubles. Mixed sums
             * are promoted to double, for example 30000 + 1250.5 gives 31250.5, and the result
             * must be narrowed explicitly to go back into an int field.
             */
            public static class LoanBean {

                /**
                 * year reads 0 when unset, so any division by it needs a zero check.
                 */
                private int year;
                private int shoufu;
                /**
                 * daikuane is an int; with shoufu also an int, their sum stays an int unless a
                 * double term is added.
                 */
                private int daikuane;
                private double yuegong;
                /**
                 * duohua is a double and reads 0.0 when unset.
                 */
                private double duohua;

                public int getYear() {
                    return year;
                }

                public void setYear(int year) {
                    this.year = year;
                }

                public int getShoufu() {
                    return shoufu;
                }

                public void setShoufu(int shoufu) {
                    this.shoufu = shoufu;
                }

                public int getDaikuane() {
                    return daikuane;
                }

                public void setDaikuane(int daikuane) {
                    this.daikuane = daikuane;
                }

                public double getYuegong() {
                    return yuegong;
                }

                public void setYuegong(double yuegong) {
                    this.yuegong = yuegong;
                }

                public double getDuohua() {
                    return duohua;
                }

                public void setDuohua(double duohua) {
                    this.duohua = duohua;
                }
            }

            /**
             * gouzhishui is a double while qiangzhi, chechuan and shangPai are ints. A total built
             * from all four is a double.
             */
            public static class BasicTaxBean {

                /**
                 * For example 8547.5 + 950 + 480 + 500 gives 10477.5, a double; storing it in an
                 * int needs an explicit narrowing.
                 */
                private double gouzhishui;
                private int qiangzhi;
                private int chechuan;
                private int shangPai;

                public double getGouzhishui() {
                    return gouzhishui;
                }

                public void setGouzhishui(double gouzhishui) {
                    this.gouzhishui = gouzhishui;
                }

                public int getChechuan() {
                    return chechuan;
                }

                public void setChechuan(int chechuan) {
                    this.chechuan = chechuan;
                }

                public int getShangPai() {
                    return shangPai;
                }

                public void setShangPai(int shangPai) {
                    this.shangPai = shangPai;
                }

                public int getQiangzhi() {
                    return qiangzhi;
                }

                public void setQiangzhi(int qiangzhi) {
                    this.qiangzhi = qiangzhi;
                }
            }

            /**
             * disanfang, bujimianpei and cheshang are ints, while cheliang, quanche and boli are
             * doubles. Each defaults to 0 when never set.
             */
            public static class BusSecureBean {

                /**
                 * Adding int and double fields gives a double: 1000 + 3500.5 is 4500.5.
                 */
                private int disanfang;
                private double cheliang;
                private double quanche;
                private double boli;
                private int bujimianpei;
                private int cheshang;

                public int getDisanfang() {
                    return disanfang;
                }

                public void setDisanfang(int disanfang) {
                    this.disanfang = disanfang;
                }

                public double getCheliang() {
                    return cheliang;
                }

                public void setCheliang(double cheliang) {
                    this.cheliang = cheliang;
                }

                public double getQuanche() {
                    return quanche;
                }

                public void setQuanche(double quanche) {
                    this.quanche = quanche;
                }

                public double getBoli() {
                    return boli;
                }

                public void setBoli(double boli) {
                    this.boli = boli;
                }

                public int getBujimianpei() {
                    return bujimianpei;
                }

                public void setBujimianpei(int bujimianpei) {
                    this.bujimianpei = bujimianpei;
                }

                public int getCheshang() {
                    return cheshang;
                }

                public void setCheshang(int cheshang) {
                    this.cheshang = cheshang;
                }
            }
        }

        /**
         * Describes one region. Its a_areaid and alpha fields are separate from the letter and
         * a_areaid fields carried by each price-list entry.
         */
        public static class RegionInfoBean {

            /**
             * region_id and region_name use snake_case, so their accessors are getRegion_id() and
             * getRegion_name(), while the price entries use getRegionId() and getRegionName().
             */
            private String region_id;
            private String region_name;
            /**
             * alpha and letter are both Strings in this bean, and nothing here ties one to the
             * other.
             */
            private String alpha;
            private String isLevel;
            /**
             * a_areaid is an int here but a String in CountryMinPriceInfoBean, RoundCityListBean
             * and CityListBean. Matching a region against a city entry needs a conversion. A
             * missing value also reads as 0 here but as null in those beans.
             */
            private int a_areaid;
            /**
             * a_areaname is a String that reads null when unset, even when a_areaid reads 0.
             */
            private String a_areaname;
            private String letter;
            /**
             * pId, pName and pAlpha form a second group beside region_id, region_name and alpha;
             * nothing here relates the two groups.
             */
            private String pId;
            private String pName;
            private String pAlpha;

            public String getRegion_id() {
                return region_id;
            }

            public void setRegion_id(String region_id) {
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

            /**
             * isLevel is a String with a "get" accessor, so its property name is "isLevel", unlike
             * the boolean success in DataBean, whose accessor drops the prefix.
             */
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

            public String getA_areaname() {
                return a_areaname;
            }

            public void setA_areaname(String a_areaname) {
                this.a_areaname = a_areaname;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            /**
             * Under the JavaBeans decapitalization rule, a name whose first two letters are upper
             * case stays unchanged. The property derived from getPId/setPId is therefore "PId",
             * not the field name "pId", and the same holds for PName and PAlpha.
             */
            public String getPId() {
                return pId;
            }

            public void setPId(String pId) {
                this.pId = pId;
            }

            public String getPName() {
                return pName;
            }

            public void setPName(String pName) {
                this.pName = pName;
            }

            public String getPAlpha() {
                return pAlpha;
            }

            public void setPAlpha(String pAlpha) {
                this.pAlpha = pAlpha;
            }
        }

        /**
         * One dealer entry. isMember and salesRrea are ints that read 0 when never set, and every
         * other field except news is a String.
         */
        public static class DealerListBean {

            /**
             * userid, starsId and mapid are Strings, so comparing them uses equals().
             */
            private String userid;
            private String shortTitle;
            private String starsId;
            private String address;
            private String mapid;
            /**
             * The field keeps its capital N. Under the JavaBeans naming rules, the property
             * derived from getNature/setNature is "nature", so field-name access and
             * accessor-based access see two different names for the same value.
             */
            private String Nature;
            private String area;
            private int isMember;
            /**
             * minPrice is a String here, while PriceDataBean.price is an int; comparing the two
             * needs a parse.
             */
            private String minPrice;
            /**
             * market_price here is separate from DataBean.market_price and
             * CompeteCarListBean.market_price. Each object holds its own copy, and nothing here
             * keeps them equal.
             */
            private String market_price;
            private int salesRrea;
            /**
             * naDes, naImg and naUrl are independent Strings; one may be set while the others stay
             * null.
             */
            private String naDes;
            private String naImg;
            private String areaName;
            /**
             * news stays null when never set. Callers must check it before reading shortTitle or
             * newsurl. Its shortTitle is independent of this dealer's own shortTitle.
             */
            private NewsBean news;
            private String naUrl;

            public String getShortTitle() {
                return shortTitle;
            }

            public void setShortTitle(String shortTitle) {
                this.shortTitle = shortTitle;
            }

            public String getNaUrl() {
                return naUrl;
            }

            public void setNaUrl(String naUrl) {
                this.naUrl = naUrl;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }


            public String getStarsId() {
                return starsId;
            }

            public void setStarsId(String starsId) {
                this.starsId = starsId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getMapid() {
                return mapid;
            }

            public void setMapid(String mapid) {
                this.mapid = mapid;
            }

            public String getNature() {
                return Nature;
            }

            public void setNature(String Nature) {
                this.Nature = Nature;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public int getIsMember() {
                return isMember;
            }

            public void setIsMember(int isMember) {
                this.isMember = isMember;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public int getSalesRrea() {
                return salesRrea;
            }

            public void setSalesRrea(int salesRrea) {
                this.salesRrea = salesRrea;
            }

            public String getNaDes() {
                return naDes;
            }

            public void setNaDes(String naDes) {
                this.naDes = naDes;
            }

            public String getNaImg() {
                return naImg;
            }

            public void setNaImg(String naImg) {
                this.naImg = naImg;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public NewsBean getNews() {
                return news;
            }

            /**
             * Stores the reference as given, so a NewsBean the caller keeps and later edits stays
             * shared with this dealer.
             */
            public void setNews(NewsBean news) {
                this.news = news;
            }

            /**
             * Both fields are Strings and read null when never set.
             */
            public static class NewsBean {

                private String newsurl;
                private String shortTitle;

                public String getShortTitle() {
                    return shortTitle;
                }

                public void setShortTitle(String shortTitle) {
                    this.shortTitle = shortTitle;
                }

                public String getNewsurl() {
                    return newsurl;
                }

                public void setNewsurl(String newsurl) {
                    this.newsurl = newsurl;
                }
            }
        }

        /**
         * One competing car. carId and styleId are Strings here, as in DataBean, so comparisons
         * with DataBean.car_id or styleId use String equality.
         */
        public static class CompeteCarListBean {

            /**
             * carId is camelCase here while DataBean uses car_id, so the accessors are getCarId()
             * and getCar_id().
             */
            private String carId;
            private String carName;
            private String styleId;
            private String styleName;
            private String market_price;
            /**
             * price and reducePrice are Strings, so working out a difference between them needs a
             * parse step that handles null and non-numeric text.
             */
            private String price;
            private String reducePrice;
            /**
             * hit is a String and reads null when unset.
             */
            private String hit;
            /**
             * engineNo here and engine in DataBean are separate fields with different names.
             */
            private String engineNo;
            private String doornum;
            /**
             * cfOrigin here and origin in DataBean are separate Strings with nothing linking them.
             */
            private String cfOrigin;
            /**
             * attention, jinkou, zuowei and reduceStatus are ints that read 0 when never set. Text
             * fields in this bean, such as price and reducePrice, read null instead.
             */
            private int attention;
            /**
             * Unlike DataBean.calculat, which is a nested CalculatBean, this calculat is a plain
             * String. Code that reads a competing car cannot reach the basic, loan, tax or
             * insurance breakdown through it.
             */
            private String calculat;
            private int jinkou;
            private String youliang;
            private int zuowei;
            /**
             * reduceStatus is an int here, in DataBean and in the price beans, so the same numeric
             * test works on each.
             */
            private int reduceStatus;

            public String getCarId() {
                return carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public String getCarName() {
                return carName;
            }

            public void setCarName(String carName) {
                this.carName = carName;
            }

            public String getStyleId() {
                return styleId;
            }

            public void setStyleId(String styleId) {
                this.styleId = styleId;
            }

            public String getStyleName() {
                return styleName;
            }

            public void setStyleName(String styleName) {
                this.styleName = styleName;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getReducePrice() {
                return reducePrice;
            }

            public void setReducePrice(String reducePrice) {
                this.reducePrice = reducePrice;
            }

            public String getHit() {
                return hit;
            }

            public void setHit(String hit) {
                this.hit = hit;
            }

            public String getEngineNo() {
                return engineNo;
            }

            public void setEngineNo(String engineNo) {
                this.engineNo = engineNo;
            }

            public String getDoornum() {
                return doornum;
            }

            public void setDoornum(String doornum) {
                this.doornum = doornum;
            }

            public String getCfOrigin() {
                return cfOrigin;
            }

            public void setCfOrigin(String cfOrigin) {
                this.cfOrigin = cfOrigin;
            }

            public int getAttention() {
                return attention;
            }

            public void setAttention(int attention) {
                this.attention = attention;
            }

            public String getCalculat() {
                return calculat;
            }

            public void setCalculat(String calculat) {
                this.calculat = calculat;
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

            public int getZuowei() {
                return zuowei;
            }

            public void setZuowei(int zuowei) {
                this.zuowei = zuowei;
            }

            public int getReduceStatus() {
                return reduceStatus;
            }

            public void setReduceStatus(int reduceStatus) {
                this.reduceStatus = reduceStatus;
            }
        }

        /**
         * One entry of DataBean.priceData. The list order is whatever was stored through
         * setPriceData; nothing here sorts it or removes duplicates.
         */
        public static class PriceDataBean {

            /**
             * discount and price are ints here, whereas DataBean.discount and
             * CompeteCarListBean.price are Strings. An entry whose values were never set reads
             * back as 0 rather than null, so a zero price cannot be told apart from an absent one.
             */
            private int discount;
            private int price;
            /**
             * reduceStatus, like price and discount, reads 0 when unset.
             */
            private int reduceStatus;

            public int getPrice() {
                return price;
            }

            /**
             * Stores an int, so a fractional price such as 123456.5 cannot be held here without a
             * cast that drops the fraction.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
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
}
