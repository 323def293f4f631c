package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Province list from mod=price&extra=getCityList with an empty pid.
 */
public class CommonProvinceResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static CommonProvinceResult parseJson(String json) {
        return Json.get().toObject(json, CommonProvinceResult.class);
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
        private List<ProvinceBean> province;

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

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<ProvinceBean> province) {
            this.province = province;
        }

        public static class ProvinceBean {

            /**
             * "0" is the nationwide row.
             */
            private String region_id;
            private String region_name;
            /**
             * Empty means the province has cities to pick from.
             */
            private String cityId;
            private String letter;
            private String area_dir;
            private String a_areaid;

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

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public String getArea_dir() {
                return area_dir;
            }

            public void setArea_dir(String area_dir) {
                this.area_dir = area_dir;
            }

            public String getA_areaid() {
                return a_areaid;
            }

            public void setA_areaid(String a_areaid) {
                this.a_areaid = a_areaid;
            }
        }
    }
}
