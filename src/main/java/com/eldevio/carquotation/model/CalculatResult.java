/*
 * Models a JSON reply that describes one car and carries a breakdown of figures for it, built in
 * one step by parseJson through the project's Json helper. The outer object holds a ret string and
 * a DataBean. DataBean holds the car's descriptive fields plus a CalculatBean, which in turn
 * groups four nested beans: basic, loan, basicTax and busSecure. Nothing here computes a value:
 * every member is a plain field with a getter and setter. All values therefore come from the
 * parsed text or from later setter calls, and getters hand out the nested objects by reference, so
 * a change made through one reader is seen by every other.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

public class CalculatResult extends BaseBean {

    /**
     * Text status of the reply, kept apart from the success flag and msg inside data; no code here
     * ties the two together or checks one against the other.
     */
    private String ret;
    /**
     * Starts as null and gets a value only from parsing or setData, so each step of a chained read
     * such as getData().getCalculat().getLoan() can meet null.
     */
    private DataBean data;

    /**
     * Passes the whole string and this class to the shared Json helper and returns what it builds.
     * The helper receives nothing but the class, so the field and accessor names here are all that
     * link JSON keys to values, and renaming one can leave it unset. What happens on null or
     * malformed text is decided by that helper.
     */
    public static CalculatResult parseJson(String json) {
        return Json.get().toObject(json, CalculatResult.class);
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
     * Static nested, so a mapper can create it without an enclosing CalculatResult instance. Most
     * sizes and prices are Strings, so any arithmetic on them needs the caller to parse them
     * first. jinkou, zuowei and tgNum are ints and read 0 when left unset.
     */
    public static class DataBean {

        private String carImg;
        private String car_id;
        private String brand_id;
        private String model_id;
        private String car_name;
        private String market_price;
        private String fuel_more;
        private String status;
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
        private String factoryId;
        private String factoryName;
        private String brandName;
        private String styleName;
        /**
         * An int, unlike the String youliang beside it; BasicBean declares fields with the same
         * three names and types, and nothing here keeps the two copies in step.
         */
        private int jinkou;
        private String origin;
        private String youliang;
        private int zuowei;
        /**
         * Holds the computed breakdown; it is null unless supplied, and it is set independently of
         * the success flag.
         */
        private CalculatBean calculat;
        private String msg;
        /**
         * Primitive boolean, so a reply whose key is absent and left unset reads as false, and
         * that cannot be told apart from an explicit false.
         */
        private boolean success;
        private String discount;
        /**
         * pkNum is a String while tgNum below is an int, so whether numeric or textual JSON fits
         * each one depends on the helper's conversions.
         */
        private String pkNum;
        private int tgNum;

        /**
         * Boolean getter with the is prefix, so under JavaBeans naming the property is success,
         * the same as the field.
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

        /**
         * Accessors keep the underscore spelling, so under JavaBeans naming getCar_id and
         * setCar_id describe a property car_id, which matches the field; the same holds for
         * brand_id, model_id, car_name, market_price and fuel_more.
         */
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

        /**
         * Groups four sub-results; each stays null until parsing or its setter supplies it, and no
         * code here makes one depend on another.
         */
        public static class CalculatBean {

            private BasicBean basic;
            private LoanBean loan;
            private BasicTaxBean basicTax;
            private BusSecureBean busSecure;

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

            /**
             * Mixes double fields (boli, cheliang, quanche) with int fields (bujimianpei,
             * disanfang, cheshang); what happens when a JSON value with a fractional part reaches
             * an int field depends on how the helper converts it.
             */
            public static class BusSecureBean {

                private double boli;
                private int bujimianpei;
                private double cheliang;

                public int getDisanfang() {
                    return disanfang;
                }

                public void setDisanfang(int disanfang) {
                    this.disanfang = disanfang;
                }

                /**
                 * disanfang is declared after its accessors; Java ignores member order, so this
                 * placement does not change behaviour.
                 */
                private int disanfang;
                private int cheshang;
                private double quanche;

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

            /**
             * One double and three int fields; an unset int reads as 0, which looks the same as a
             * real zero sent in the JSON.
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
             * Holds whole-number year, shoufu and daikuane next to double yuegong and duohua. No
             * relation between them is computed or checked here, so any consistency among them
             * comes only from the JSON that was parsed.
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
             * Repeats jinkou, youliang and zuowei with the same types as DataBean. A reader that
             * uses one copy will not see changes made through the other copy's setters.
             */
            public static class BasicBean {
                private double quankuan;
                private int jinkou;
                private double xinchebaoxian;
                private double shangyebaoxian;
                private double jibenshuifei;
                /**
                 * An int, while market_price on DataBean is a String, so comparing the two needs a
                 * parse first; for example, "150000" must become 150000 before it can be
                 * subtracted from dealerPrice.
                 */
                private int dealerPrice;
                private String youliang;
                private int zuowei;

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
        }
    }
}
