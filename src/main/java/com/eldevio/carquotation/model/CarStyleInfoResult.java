/*
 * Maps one JSON response onto a tree of mutable beans. parseJson hands the raw text and this class
 * to the shared Json helper, and callers then read values through getters. The top level holds a
 * ret string and one DataBean. DataBean carries vehicle specification text, several price,
 * discount and status groups, and nested region, per-city price, cost, dealer and competing-car
 * objects. No type here computes, validates or converts anything, and no state is shared between
 * instances, so keys missing from the response leave object fields null and primitive fields at 0
 * or false.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Top-level envelope. ret sits beside the data object rather than inside it, while DataBean
 * carries its own success flag and msg. A caller judging the outcome of a request may therefore
 * need to look at both levels, and must null-check data before reaching into it.
 */
public class CarStyleInfoResult extends BaseBean {


    /**
     * Kept as raw text. No code here compares it to any value, so its meaning is settled wherever
     * the result is consumed. A missing key leaves it null, so compare with the literal on the
     * left or check for null first.
     */
    private String ret;
    /**
     * Stays null when the response has no data key. Every chain such as
     * getData().getPriceInfo().getCityList() needs a null check at each step, because each nested
     * object can be absent on its own.
     */
    private DataBean data;

    /**
     * Delegates the whole conversion to the helper returned by Json.get(), naming this class as
     * the target type. The returned instance, and what happens on malformed, empty or null input,
     * come from that helper and not from code here. Because the target is this class, the field
     * names and declared types below are what the response has to match: renaming a field or
     * changing a String to an int alters parsing, not only Java callers.
     */
    public static CarStyleInfoResult parseJson(String parseStr) {
        return Json.get().toObject(parseStr, CarStyleInfoResult.class);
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
     * Payload for one vehicle style. Most numeric-looking values are declared String, so any
     * arithmetic or sorting needs parsing by the caller. An empty string or null must be handled
     * before calling Integer.parseInt or Double.parseDouble, which throw NumberFormatException on
     * text that is not a number.
     */
    public static class DataBean {

        /**
         * Region the figures belong to. It is null when the response omits it, and it is
         * independent of the cityName text further down.
         */
        private RegionInfoBean regionInfo;
        /**
         * first, second and country each pair a String price and a String discount with an int
         * status. For example, a firstPrice of "145800" must be parsed before comparing it with
         * another price, while firstReduceStatus can be tested directly as a number.
         */
        private String firstPrice;
        private String firstDiscount;
        private String secondPrice;
        private String secondDiscount;
        /**
         * An absent status key leaves this int at Java's default 0, which cannot be told apart
         * from an explicit 0 in the response. The same holds for every int status field in this
         * class and its nested beans.
         */
        private int firstReduceStatus;
        private int secondReduceStatus;

        /**
         * Display texts such as title and hotCarName are passed through as received, null when
         * absent. No trimming or formatting is applied.
         */
        private String title;
        private String hotCarName;
        /**
         * A missing success key reads back as false, the boolean default. False on its own
         * therefore does not prove that the response said false.
         */
        private boolean success;
        private String msg;
        /**
         * Identifier fields are kept as text. They compare with equals, not ==, and leading zeros
         * or values beyond the int range survive unchanged.
         */
        private String car_id;
        private String brand_id;
        private String model_id;
        private String car_name;
        /**
         * Specification values from here down, including size, width, height, engine, weight and
         * maxspeed, arrive as display text. No units or formats are enforced and nothing converts
         * them, so code that does arithmetic on them must parse and validate first.
         */
        private String market_price;
        private String fuel_more;
        private String status;
        /**
         * pkNum is a String even though tgNum further down is an int. A numeric comparison between
         * them needs pkNum parsed first.
         */
        private String pkNum;
        private String size;
        private String width;
        private String height;
        private String engine;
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
         * Factory and brand ids and names are plain text, set independently of brand_id and
         * car_name above. Nothing here keeps those pairs consistent with each other.
         */
        private String factoryId;
        private String factoryName;
        private String brandName;
        private String carImg;//大图
        /**
         * jinkou and zuowei are int here and youliang beside them is a String. The same three
         * names appear in CalculatBean.BasicBean and CompeteCarListBean with the same types, so
         * values copy across those classes without conversion.
         */
        private int jinkou;
        private String origin;
        private String youliang;
        private int zuowei;

        /**
         * Plain int count from the response. It is 0 both when the key is absent and when it is
         * explicitly zero.
         */
        private int tgNum;
        /**
         * Per-city price data; see PriceInfoBean for the shape of its two lists. Null when absent.
         */
        private PriceInfoBean priceInfo;
        private String discount;

        /**
         * Groups four nested objects and three top-level numbers. Each of basic, loan, basicTax
         * and busSecure can be null independently of the numbers beside them.
         */
        private CalculatBean calculat;
        private String styleId;
        private String cityName;
        /**
         * cityPrice is text like the other prices. It sits next to cityName, the unprefixed
         * discount and reduceStatus, and none of them is derived from regionInfo or priceInfo.
         */
        private String cityPrice;
        private int reduceStatus;//判断是否有降价：0 无 1 有

        /**
         * The country group follows the same String, String, int pattern as first and second. A
         * status of 0 again means either the value 0 or a missing key.
         */
        private String countryPrice;
        private String countryDiscount;
        private int countryReduceStatus;

        /**
         * The element type is the DealerListBean nested in StyleInfoResult.DataBean, not the
         * DealerListBean declared further down in this class. The two share a simple name, so
         * changing one does not affect the other, and code filling this list must create instances
         * of the StyleInfoResult type.
         */
        private List<StyleInfoResult.DataBean.DealerListBean> dealerList;
        /***竞品车型***/
        private List<CompeteCarListBean> competeCarList;

        /**
         * Every getter below returns the stored reference itself, and every setter replaces it
         * with no copy or check. Lists and nested beans obtained here are shared with the bean, so
         * changes made through them are visible to every holder of this DataBean.
         */
        public RegionInfoBean getRegionInfo() {
            return regionInfo;
        }

        public void setRegionInfo(RegionInfoBean regionInfo) {
            this.regionInfo = regionInfo;
        }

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

        public String getSecondPrice() {
            return secondPrice;
        }

        public void setSecondPrice(String secondPrice) {
            this.secondPrice = secondPrice;
        }

        public String getSecondDiscount() {
            return secondDiscount;
        }

        public void setSecondDiscount(String secondDiscount) {
            this.secondDiscount = secondDiscount;
        }

        public int getFirstReduceStatus() {
            return firstReduceStatus;
        }

        public void setFirstReduceStatus(int firstReduceStatus) {
            this.firstReduceStatus = firstReduceStatus;
        }

        public int getSecondReduceStatus() {
            return secondReduceStatus;
        }

        public void setSecondReduceStatus(int secondReduceStatus) {
            this.secondReduceStatus = secondReduceStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHotCarName() {
            return hotCarName;
        }

        public void setHotCarName(String hotCarName) {
            this.hotCarName = hotCarName;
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
         * Returns the live list, which is null rather than empty when the response had no
         * dealerList. Loops over it need a null guard, and adding to the returned list changes
         * this bean.
         */
        public List<StyleInfoResult.DataBean.DealerListBean> getDealerList() {
            return dealerList;
        }

        public void setDealerList(List<StyleInfoResult.DataBean.DealerListBean> dealerList) {
            this.dealerList = dealerList;
        }

        /**
         * Same rule as dealerList: a missing key leaves null, and the returned list is the stored
         * one, so sorting it in place reorders the bean's own data.
         */
        public List<CompeteCarListBean> getCompeteCarList() {
            return competeCarList;
        }

        public void setCompeteCarList(List<CompeteCarListBean> competeCarList) {
            this.competeCarList = competeCarList;
        }

        /**
         * Region descriptor. region_id, region_name and alpha form one id, name and letter trio;
         * a_areaid with a_areaname forms a second; pId, pName and pAlpha form a third. In the
         * sample, pId is 0 while pName still has a value, so a zero id does not mean the name is
         * empty.
         */
        public static class RegionInfoBean {
            /**
             * region_id : 19
             * region_name : 内蒙古
             * alpha : N
             * isLevel : 0
             * a_areaid : 12
             * a_areaname : 内蒙古
             * letter : 1
             * pId : 0
             * pName : 其他
             * pAlpha : Q
             */

            private String region_id;
            private String region_name;
            private String alpha;
            /**
             * isLevel is a String despite its flag-like name. Tests against it compare text such
             * as "0", not a boolean or an int.
             */
            private String isLevel;
            /**
             * a_areaid is an int here but a String in CityListBean, RoundCityListBean and
             * CountryMinPriceInfoBean. Comparing records across these classes needs a conversion,
             * and RoundCityListBean's sample shows an empty value, which has to be checked before
             * Integer.parseInt is called.
             */
            private int a_areaid;
            private String a_areaname;
            private String letter;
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
             * The accessors capitalise the P (getPId, setPId, getPName, getPAlpha) while the
             * fields stay pId, pName and pAlpha. Callers must use these exact method names.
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
         * Price triple with all three values as int, unlike DataBean, where price and discount are
         * Strings. An int holds up to 2,147,483,647, so the sample values 145800 and 62167 fit
         * with a wide margin, and no parsing is needed to compare them.
         */
        public static class PriceDataBean {
            /**
             * price : 145800
             * discount : 62167
             * reduceStatus : 1
             */

            private int price;
            private int discount;
            private int reduceStatus;

            public int getPrice() {
                return price;
            }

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


        /**
         * Dealer record made of listing texts, ids, location fields, an int member flag, an int
         * salesRrea and a nested NewsBean. It is a separate type from the StyleInfoResult dealer
         * type that DataBean.dealerList stores.
         */
        public static class DealerListBean {
            private String shortTitle;
            private String naUrl;
            private String userid;
            private String starsId;
            private String address;
            private String mapid;
            /**
             * The capital N keeps the stored name exactly Nature. The setter below assigns without
             * this. because its lowercase parameter nature is a different identifier. If either is
             * renamed to match the other, the assignment would write the parameter to itself and
             * the field would stay null.
             */
            private String Nature;
            private String area;
            /**
             * isMember is an int, 0 when the key is absent. Any non-zero check treats every other
             * value alike.
             */
            private int isMember;
            /**
             * minPrice and market_price are text. Sorting dealers by them needs numeric parsing,
             * because string order puts "9" after "10" ('9' sorts above '1').
             */
            private String minPrice;
            private String market_price;
            private String naDes;
            private String naImg;
            private String areaName;
            private NewsBean news;
            private int salesRrea;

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

            public void setNature(String nature) {
                Nature = nature;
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

            /**
             * May be null when a dealer has no news entry. Check it before reading its title or
             * link.
             */
            public NewsBean getNews() {
                return news;
            }

            public void setNews(NewsBean news) {
                this.news = news;
            }

            /**
             * News link for a dealer: a short title and a link string, both text. The sample shows
             * the title arriving empty, so display code should not assume it has content.
             */
            public static class NewsBean {
                /**
                 * shortTitle :
                 * newsurl : http://www2.bitauto.com/byT/ykp/84_news.html
                 */

                private String shortTitle;
                private String newsurl;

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
         * The top-level quankuan, shoufu and yuegong are separate fields and are not computed from
         * the grouped objects. In the sample, the top-level quankuan 379261 differs from basic's
         * 345100, and the top-level shoufu 151700 differs from loan's 138040, so the two levels
         * are not interchangeable.
         */
        public static class CalculatBean {
            /**
             * basic : {"youliang":"2.0L双CVT","zuowei":14,"jinkou":0,"jibenshuifei":+"","shangyebaoxian":+"","xinchebaoxian":+"","quankuan":345100,"dealerPrice":306900}
             * loan : {"shoufu":138040,"daikuane":228900,"year":5,"yuegong":3940,"duohua":0}
             * basicTax : {"gouzhishui":32051,"chechuan":0,"shangPai":0,"qiangzhi":0}
             * busSecure : {"cheliang":0,"disanfang":0,"quanche":0,"boli":0,"cheshang":0,"bujimianpei":0}
             * quankuan : 379261
             * shoufu : 151700
             * yuegong : 4330.3
             */

            private BasicBean basic;
            private LoanBean loan;
            private BasicTaxBean basicTax;
            private BusSecureBean busSecure;
            /**
             * quankuan and yuegong are double while shoufu is int. A value like the sample's
             * 4330.3 keeps its fraction only in the double fields, and formatting it for display
             * is left to callers.
             */
            private double quankuan;
            private int shoufu;
            private double yuegong;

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
             * Holds youliang as text, zuowei, jinkou and dealerPrice as int, and the other four as
             * double. Doubles print with a trailing .0 through String.valueOf, so 345100 shows as
             * "345100.0" if displayed directly.
             */
            public static class BasicBean {
                /**
                 * youliang : 2.0L双CVT
                 * zuowei : 14
                 * jinkou : 0
                 * jibenshuifei : +
                 * shangyebaoxian : +
                 * xinchebaoxian : +
                 * quankuan : 345100
                 * dealerPrice : 306900
                 */

                private String youliang;
                private int zuowei;
                private int jinkou;
                /**
                 * jibenshuifei, shangyebaoxian and xinchebaoxian default to 0.0 when missing. A
                 * caller cannot tell an absent amount from a zero one.
                 */
                private double jibenshuifei;
                private double shangyebaoxian;
                private double xinchebaoxian;
                private double quankuan;
                /**
                 * dealerPrice is int here but String in the city and region beans inside
                 * PriceInfoBean. Moving a value between them needs conversion in one direction or
                 * the other.
                 */
                private int dealerPrice;

                public int getDealerPrice() {
                    return dealerPrice;
                }

                public void setDealerPrice(int dealerPrice) {
                    this.dealerPrice = dealerPrice;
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

                public double getJibenshuifei() {
                    return jibenshuifei;
                }

                public void setJibenshuifei(double jibenshuifei) {
                    this.jibenshuifei = jibenshuifei;
                }

                public double getShangyebaoxian() {
                    return shangyebaoxian;
                }

                public void setShangyebaoxian(double shangyebaoxian) {
                    this.shangyebaoxian = shangyebaoxian;
                }

                public double getXinchebaoxian() {
                    return xinchebaoxian;
                }

                public void setXinchebaoxian(double xinchebaoxian) {
                    this.xinchebaoxian = xinchebaoxian;
                }

                public double getQuankuan() {
                    return quankuan;
                }

                public void setQuankuan(double quankuan) {
                    this.quankuan = quankuan;
                }
            }

            /**
             * Each of the five values is set independently. Changing year does not recompute
             * yuegong or any other field, because no logic lives in this class. shoufu, daikuane
             * and year are int; yuegong and duohua are double.
             */
            public static class LoanBean {
                /**
                 * shoufu : 138040
                 * daikuane : 228900
                 * year : 5
                 * yuegong : 3940
                 * duohua : 0
                 */

                private int shoufu;
                /**
                 * daikuane is int. With the sample values 138040 and 228900, the sum of shoufu and
                 * daikuane is 366940, which no field here stores or checks against any total.
                 */
                private int daikuane;
                private int year;
                private double yuegong;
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
             * Only gouzhishui is a double; chechuan, shangPai and qiangzhi are int and cannot hold
             * a fraction. Adding all four yields a double, such as 32051.0 for the sample.
             */
            public static class BasicTaxBean {
                /**
                 * gouzhishui : 32051
                 * chechuan : 0
                 * shangPai : 0
                 * qiangzhi : 0
                 */

                private double gouzhishui;
                private int chechuan;
                private int shangPai;
                private int qiangzhi;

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
             * Three amounts are double (cheliang, quanche, boli) and three are int (disanfang,
             * cheshang, bujimianpei). The getters are listed in a different order from the fields,
             * which has no effect on access. All six are 0 in the sample, the same as their
             * defaults when keys are missing.
             */
            public static class BusSecureBean {
                /**
                 * cheliang : 0
                 * disanfang : 0
                 * quanche : 0
                 * boli : 0
                 * cheshang : 0
                 * bujimianpei : 0
                 */

                private double cheliang;
                private int disanfang;
                private double quanche;
                private double boli;
                private int cheshang;
                private int bujimianpei;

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
         * Flat, mostly textual record for one competing vehicle. price, market_price and
         * reducePrice are Strings, so the long decimal in the sample price, 271.10000610351562, is
         * kept exactly as text, and any rounding is up to the caller.
         */
        public static class CompeteCarListBean {
            /**
             * carId : 92749
             * carName : 奔驰CLA(进口)
             * styleId : 100151941
             * styleName : 2014款 CLA 180 活力型
             * market_price : 289
             * price : 271.10000610351562
             * reducePrice : 0
             * hit : 8.8
             * engineNo : 1335
             * doornum : 4
             * cfOrigin : 大连市
             * attention : 8836
             * calculat : {"basic":{"youliang":1.6,"zuowei":5,"jinkou":0},"basicTax":{"shangPai":0,"qiangzhi":-0.29},"loan":{"year":3,"shoufu":190.19999999999999,"daikuane":108.90000000000001},"busSecure":{"disanfang":30,"bujimianpei":30,"boli":0.28000000000000003,"cheshang":0.28000000000000003}}
             * jinkou : 0
             * youliang : 1.6
             * zuowei : 5
             * reduceStatus : 0
             */

            private String carId;
            private String carName;
            private String styleId;
            private String styleName;
            private String market_price;
            private String price;
            private String reducePrice;
            private String hit;
            private String engineNo;
            private String doornum;
            private String cfOrigin;
            /**
             * attention is int, while hit, engineNo and doornum stay String even where the sample
             * shows numbers such as 8.8, 1335 and 4.
             */
            private int attention;
            /**
             * calculat is a single String, not a CalculatBean, so its nested parts are not
             * available through getters. A caller needing them has to parse this text separately.
             */
            private String calculat;
            private int jinkou;
            private String youliang;
            private int zuowei;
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
         * Two lists of city records plus summary fields. Nothing here keeps cityCount equal to the
         * size of either list, so it can disagree with cityList.size().
         */
        public static class PriceInfoBean {
            /**
             * cityMinPrice : 130700
             * batchId : 152744656265060
             * cityCount : 1
             * cityMinPriceYear : 1
             * roundCityList : [{"provinceId":"","provinceName":"","dealerPrice":"","yearMinPrice":"2","cityMinPrice":"1","batchId":"","regionId":"20","regionName":"北京","a_areaid":"","province":"北京","letter":"B","quankuan":147700,"discount":"16500","reduceStatus":1,"isCurrentCity":0}]
             * countryMinPriceInfo : {"batchId":"","regionId":"19","regionName":"内蒙古","a_areaid":"12","province":"内蒙古","letter":"N","quankuan":345100}
             * cityList : [{"dealerPrice":"130700","yearMinPrice":"","cityMinPrice":"","batchId":"","regionId":"21","regionName":"呼和浩特","a_areaid":"12","province":"内蒙古","letter":"H","quankuan":158800,"discount":"16400","reduceStatus":1,"isCurrentCity":0}]
             */

            private String cityMinPrice;
            /**
             * batchId must stay text. The sample value 152744656265060 has 15 digits and exceeds
             * the int maximum of 2,147,483,647, so an int field could not hold it.
             */
            private String batchId;
            private int cityCount;
            /**
             * cityMinPriceYear is a String while cityCount above is an int. The sample shows "1"
             * for it, which compares as text.
             */
            private String cityMinPriceYear;
            /**
             * Both lists hold similar city records, and RoundCityListBean elements carry two extra
             * fields, provinceId and provinceName. Each list is null when its key is absent.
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

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            /**
             * Shaped like a city entry without discount, reduceStatus or isCurrentCity. quankuan
             * is its only numeric field, held as a double; every other field, including
             * dealerPrice and a_areaid, is text.
             */
            public static class CountryMinPriceInfoBean {
                private String batchId;
                private String regionId;
                private String regionName;
                private String a_areaid;
                private String province;
                private String letter;
                /**
                 * As a double, quankuan holds whole sample amounts such as 345100 exactly, and
                 * reads back as 345100.0.
                 */
                private double quankuan;
                private String dealerPrice;
                private String yearMinPrice;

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
             * Has the same twelve fields as CityListBean plus provinceId and provinceName. The
             * sample leaves those two, dealerPrice, batchId and a_areaid empty while regionName
             * and province are filled, so readers should expect empty strings in any of them.
             */
            public static class RoundCityListBean {
                /**
                 * provinceId :
                 * provinceName :
                 * dealerPrice :
                 * yearMinPrice : 2
                 * cityMinPrice : 1
                 * batchId :
                 * regionId : 20
                 * regionName : 北京
                 * a_areaid :
                 * province : 北京
                 * letter : B
                 * quankuan : 147700.0
                 * discount : 16500
                 * reduceStatus : 1
                 * isCurrentCity : 0
                 */

                private String provinceId;
                private String provinceName;
                private String dealerPrice;
                private String yearMinPrice;
                private String batchId;
                private String regionId;
                private String regionName;
                private String a_areaid;
                private String province;
                private String letter;
                /**
                 * quankuan is a double while dealerPrice and discount are Strings. Comparing the
                 * sample's 147700.0 with a discount of "16500" needs the string parsed first.
                 */
                private double quankuan;
                private String discount;
                private int reduceStatus;
                /**
                 * isCurrentCity is an int, 0 in the sample and also 0 when the key is missing.
                 */
                private int isCurrentCity;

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

            /**
             * City entry with dealerPrice and discount as text, quankuan as double, and
             * reduceStatus and isCurrentCity as int. In the sample, dealerPrice "130700" matches
             * PriceInfoBean's cityMinPrice, but nothing in these classes links or checks the two.
             */
            public static class CityListBean {
                /**
                 * dealerPrice : 130700
                 * yearMinPrice :
                 * cityMinPrice :
                 * batchId :
                 * regionId : 21
                 * regionName : 呼和浩特
                 * a_areaid : 12
                 * province : 内蒙古
                 * letter : H
                 * quankuan : 158800.0
                 * discount : 16400
                 * reduceStatus : 1
                 * isCurrentCity : 0
                 */

                private String dealerPrice;
                private String yearMinPrice;
                private String batchId;
                private String regionId;
                private String regionName;
                private String a_areaid;
                private String province;
                private String letter;
                private double quankuan;
                private String discount;
                private int reduceStatus;
                /**
                 * As in RoundCityListBean, reduceStatus and isCurrentCity default to 0, so a
                 * record parsed without them reads the same as one that sent explicit zeros.
                 */
                private int isCurrentCity;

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
         * Its reduceStatus is declared String, unlike the int reduceStatus fields elsewhere in
         * DataBean, so a value held here is text such as "1" rather than a number.
         */
        public static class CountryPriceBean {
            private String dealerPrice;//全款
            private String discount;
            private String reduceStatus;
        }
    }
}
