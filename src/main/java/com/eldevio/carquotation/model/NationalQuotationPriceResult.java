/*
 * Holds a nationwide price quotation for one car as a tree of plain data objects built from a JSON
 * string. parseJson hands the text and this class to the shared Json helper, whose result carries
 * the top-level ret and data fields. data then branches into price, region, cost-calculation and
 * per-city beans. Every type only stores values through getters and setters, with no checks or
 * computation, so callers must read, convert and validate what they need. Numeric-looking values
 * are Strings in some places and ints or doubles in others, and one name can appear at several
 * levels as an independent copy.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Top-level result object that adds only the two fields below to whatever BaseBean provides. No
 * constructor is declared, so Java supplies a public no-argument one, and both fields start as
 * null until a setter or parsing fills them.
 */
public class NationalQuotationPriceResult extends BaseBean {

    /**
     * Kept as raw text. Nothing in this class reads it or relates it to data, so any status check
     * on it belongs to the caller.
     */
    private String ret;
    /**
     * Root of the nested payload and null when never set, so callers should check it before
     * walking into priceInfo, calculat or the other branches.
     */
    private DataBean data;

    /**
     * Static factory that passes the class literal so the helper knows which type to build. It
     * returns whatever toObject returns and adds no handling of its own for null, empty or
     * malformed text.
     */
    public static NationalQuotationPriceResult parseJson(String jsonStr) {
        return Json.get().toObject(jsonStr,NationalQuotationPriceResult.class);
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
     * A static nested class, so it can be created through its default no-argument constructor
     * without a NationalQuotationPriceResult instance. It mixes car details, price text and four
     * branch objects. Every reference field starts null, and every int and boolean field starts at
     * 0 and false until set.
     */
    public static class DataBean {

        /**
         * firstPrice, firstDiscount, secondPrice and secondDiscount are Strings stored beside the
         * int fields firstReduceStatus and secondReduceStatus. Nothing in the class links any of
         * them, so each is set and read on its own.
         */
        private String firstPrice;
        private String firstDiscount;
        private String secondPrice;
        private String secondDiscount;
        /**
         * A missing value and an explicit 0 look the same here, because an int field keeps Java's
         * default of 0 until set.
         */
        private int firstReduceStatus;
        private int secondReduceStatus;
        /**
         * With the is-prefixed getter below, JavaBeans naming exposes this as the property
         * success. It defaults to false, so an unset value and an explicit false cannot be told
         * apart.
         */
        private boolean success;
        private String msg;
        /**
         * The underscore names carry into the accessors, as in getCar_id and setCar_id, so
         * renaming a field should be matched in both of its methods.
         */
        private String car_id;
        private String brand_id;
        private String model_id;
        private String car_name;
        /**
         * Prices here are Strings, so arithmetic needs explicit parsing. "12.5" gives 12.5 through
         * Double.parseDouble but makes Integer.parseInt throw NumberFormatException, and a null
         * value fails both.
         */
        private String market_price;
        private String fuel_more;
        /**
         * status is text, unlike the int status fields, so compare it with equals; == on Strings
         * tests identity, not content.
         */
        private String status;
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
        private String factoryId;
        private String factoryName;
        private String brandName;
        private String carImg;
        /**
         * jinkou and zuowei are ints while youliang is a String. The same three names with the
         * same types reappear in CalculatBean.BasicBean as separate fields that nothing here keeps
         * in step.
         */
        private int jinkou;
        private String origin;
        private String youliang;
        /**
         * As an int, zuowei holds whole numbers only, while the String fields around it accept any
         * text.
         */
        private int zuowei;
        /**
         * tgNum is an int while pkNum above is a String; both are only stored and returned.
         */
        private int tgNum;
        private PriceInfoBean priceInfo;
        /**
         * An int here, but YearMinPriceDataBean declares discount as a double and CityListBean as
         * a String, so a value read at one level needs converting before it is compared with
         * another.
         */
        private int discount;
        private CalculatBean calculat;
        /**
         * styleId, like the other ids in this class, is text, whereas a_areaid in RegionInfoBean
         * and batchId in PriceInfoBean are ints.
         */
        private String styleId;
        private String currentDealerPrice;
        private String currentDiscount;
        /**
         * currentReduceStatus sits beside the String fields currentDealerPrice and
         * currentDiscount; all three are set separately and nothing derives one from another.
         */
        private int currentReduceStatus;
        /**
         * yearMinPriceData and regionInfo are single nested objects, each null unless set.
         */
        private YearMinPriceDataBean yearMinPriceData;
        private RegionInfoBean regionInfo;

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

        /**
         * Named isSuccess rather than getSuccess because the field is a primitive boolean, which
         * follows the JavaBeans pattern for boolean properties.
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

        /**
         * Stores the reference it is given without copying it and accepts null, which clears this
         * branch.
         */
        public void setPriceInfo(PriceInfoBean priceInfo) {
            this.priceInfo = priceInfo;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        /**
         * Returns the same CalculatBean instance held here, so changes made through the returned
         * object alter this bean.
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

        public String getCurrentDealerPrice() {
            return currentDealerPrice;
        }

        public void setCurrentDealerPrice(String currentDealerPrice) {
            this.currentDealerPrice = currentDealerPrice;
        }

        public String getCurrentDiscount() {
            return currentDiscount;
        }

        public void setCurrentDiscount(String currentDiscount) {
            this.currentDiscount = currentDiscount;
        }

        public int getCurrentReduceStatus() {
            return currentReduceStatus;
        }

        public void setCurrentReduceStatus(int currentReduceStatus) {
            this.currentReduceStatus = currentReduceStatus;
        }

        public YearMinPriceDataBean getYearMinPriceData() {
            return yearMinPriceData;
        }

        public void setYearMinPriceData(YearMinPriceDataBean yearMinPriceData) {
            this.yearMinPriceData = yearMinPriceData;
        }

        public RegionInfoBean getRegionInfo() {
            return regionInfo;
        }

        public void setRegionInfo(RegionInfoBean regionInfo) {
            this.regionInfo = regionInfo;
        }

        /**
         * Plain holder for one price record. Every value except discount and reduceStatus is text,
         * so dates and amounts stay unparsed.
         */
        public static class YearMinPriceDataBean {

            private String carId;
            private String price;
            private String yearMinPrice;
            private String yearMinPriceDate;
            private String areaId;
            private String yearMinDiscount;
            /**
             * This double and the String yearMinDiscount above are independent fields; nothing
             * here derives one from the other or keeps them equal.
             */
            private double discount;
            private int reduceStatus;

            public String getCarId() {
                return carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getYearMinDiscount() {
                return yearMinDiscount;
            }

            public void setYearMinDiscount(String yearMinDiscount) {
                this.yearMinDiscount = yearMinDiscount;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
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
         * Region record whose fields are all text except a_areaid and a_areaname.
         */
        public static class RegionInfoBean {

            /**
             * region_id is a String while a_areaid below is an int, so the two ids in one record
             * use different types.
             */
            private String region_id;
            private String region_name;
            private String alpha;
            private String isLevel;
            /**
             * An int here while CityListBean.a_areaid is a String, so matching a region to a city
             * entry needs a conversion; String.valueOf(12), for example, gives "12".
             */
            private int a_areaid;
            /**
             * Declared as Object, so it holds whatever value it was given. Callers must test its
             * runtime type with instanceof before casting.
             */
            private Object a_areaname;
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

            /**
             * Returns the stored Object unchanged; null stays null.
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

            /**
             * getPId, getPName and getPAlpha capitalize the first letter of pId, pName and pAlpha.
             * Under JavaBeans decapitalization, getPId maps to the property PId, not pId, because
             * the first two letters after get are both uppercase.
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
         * Cost breakdown with four sub-beans and three totals. The totals are stored as given and
         * never computed from the sub-beans, so changing a sub-bean value does not update
         * quankuan, shoufu or yuegong.
         */
        public static class CalculatBean {

            /**
             * Each of the four sub-beans is null until set, so a chain such as
             * calculat.getBasic().getDealerPrice() needs a null check at each step.
             */
            private BasicBean basic;
            private LoanBean loan;
            private BasicTaxBean basicTax;
            private BusSecureBean busSecure;
            /**
             * quankuan and yuegong are doubles while shoufu is an int; LoanBean repeats shoufu and
             * yuegong with the same types as separate fields.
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

            /**
             * Returns the double as stored and leaves rounding for display to the caller;
             * String.valueOf(1234.5), for example, gives "1234.5".
             */
            public double getYuegong() {
                return yuegong;
            }

            public void setYuegong(double yuegong) {
                this.yuegong = yuegong;
            }

            /**
             * dealerPrice is an int here, whereas CityListBean.dealerPrice and
             * DataBean.currentDealerPrice are Strings.
             */
            public static class BasicBean {
                private int dealerPrice;
                private double jibenshuifei;
                private int jinkou;
                private String youliang;
                private int zuowei;
                private double shangyebaoxian;
                private double xinchebaoxian;
                /**
                 * A separate quankuan beside CalculatBean.quankuan; the two are not linked and may
                 * hold different values.
                 */
                private double quankuan;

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
             * year, shoufu and daikuane are ints, and yuegong and duohua are doubles. No relation
             * among them is enforced or computed here.
             */
            public static class LoanBean {

                private int year;
                private int shoufu;
                private int daikuane;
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
             * Holds one double and three ints, stored without range checks, so negative numbers
             * are accepted as given.
             */
            public static class BasicTaxBean {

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
             * Follows the same pattern: ints and doubles are set and read as given, and any value
             * never set reads as 0.
             */
            public static class BusSecureBean {

                private int disanfang;
                private double cheliang;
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

                public int getCheshang() {
                    return cheshang;
                }

                public void setCheshang(int cheshang) {
                    this.cheshang = cheshang;
                }

                public int getBujimianpei() {
                    return bujimianpei;
                }

                public void setBujimianpei(int bujimianpei) {
                    this.bujimianpei = bujimianpei;
                }
            }
        }

        /**
         * Per-city price summary. cityCount, batchId, cityMinPriceYear and cityMinPrice are ints,
         * and cityList holds the CityListBean entries.
         */
        public static class PriceInfoBean {

            /**
             * Stored independently of cityList, so it can differ from cityList.size(). Loops
             * should use the list itself after a null check.
             */
            private int cityCount;
            /**
             * An int here while CityListBean.batchId is a String, so comparing them needs a
             * conversion; Integer.parseInt("7"), for example, gives 7.
             */
            private int batchId;
            private int cityMinPriceYear;
            private int cityMinPrice;
            private List<CityListBean> cityList;

            /**
             * cityMinPrice is an int and holds whole numbers only, while yearMinPrice in the city
             * entries is text.
             */
            public int getCityMinPrice() {
                return cityMinPrice;
            }

            public void setCityMinPrice(int cityMinPrice) {
                this.cityMinPrice = cityMinPrice;
            }

            public int getBatchId() {
                return batchId;
            }

            public void setBatchId(int batchId) {
                this.batchId = batchId;
            }

            public int getCityMinPriceYear() {
                return cityMinPriceYear;
            }

            public void setCityMinPriceYear(int cityMinPriceYear) {
                this.cityMinPriceYear = cityMinPriceYear;
            }

            public int getCityCount() {
                return cityCount;
            }

            public void setCityCount(int cityCount) {
                this.cityCount = cityCount;
            }

            /**
             * Returns null when no list was set, so an empty list and a missing one are different
             * states for callers.
             */
            public List<CityListBean> getCityList() {
                return cityList;
            }

            /**
             * Keeps the caller's list itself rather than a copy, so later changes to that list, or
             * to the one returned by getCityList, show through this bean.
             */
            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            /**
             * One city entry. Prices and discount are Strings, quankuan is a double, and
             * isCurrentCity and reduceStatus are ints.
             */
            public static class CityListBean {

                private String batchId;
                private String regionId;
                private String regionName;
                private String a_areaid;
                private String province;
                private String letter;
                /**
                 * An int rather than a boolean. This class gives its values no meaning and does
                 * not stop several entries in cityList from holding the same value.
                 */
                private int isCurrentCity;
                private String provinceId;
                private String provinceName;
                private String discount;
                private int reduceStatus;
                /**
                 * The only numeric amount in this entry; yearMinPrice and dealerPrice beside it
                 * are text and need parsing before arithmetic.
                 */
                private double quankuan;
                private String yearMinPrice;
                private String dealerPrice;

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

                /**
                 * Returns the raw int; this class does not name which value marks the current
                 * city.
                 */
                public int getIsCurrentCity() {
                    return isCurrentCity;
                }

                public void setIsCurrentCity(int isCurrentCity) {
                    this.isCurrentCity = isCurrentCity;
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

                /**
                 * Accepts any int, including negatives, with no check.
                 */
                public void setReduceStatus(int reduceStatus) {
                    this.reduceStatus = reduceStatus;
                }


            }
        }
    }
}
