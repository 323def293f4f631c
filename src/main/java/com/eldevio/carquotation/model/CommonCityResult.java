package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * City list of one province from mod=price&extra=getCityList with pid (or aid). Row 0 is the
 * whole-province entry.
 */
public class CommonCityResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static CommonCityResult parseJson(String json) {
        return Json.get().toObject(json, CommonCityResult.class);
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
        private List<CityBean> city;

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

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {

            private String cityId;
            private String a_areaname;
            private String area_dir;
            private String province;
            private String provinceName;
            private String a_areaid;

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getA_areaname() {
                return a_areaname;
            }

            public void setA_areaname(String a_areaname) {
                this.a_areaname = a_areaname;
            }

            public String getArea_dir() {
                return area_dir;
            }

            public void setArea_dir(String area_dir) {
                this.area_dir = area_dir;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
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
