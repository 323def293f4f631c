package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

import java.util.List;

/**
 * Filter options of one kind, from mod=api&extra=ajaxCondition with any type but brand. Row 0 is
 * the default "不限" entry.
 */
public class CommonAjaxResult extends BaseBean {

    /**
     * ret is never read by the app; the outcome is data.success.
     */
    private String ret;
    private DataBean data;

    /**
     * Maps the whole response through Json.get() and adds no checks. Callers dereference getData()
     * at once, so the server must send data even on failure.
     */
    public static CommonAjaxResult parseJson(String json) {
        return Json.get().toObject(json, CommonAjaxResult.class);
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            private int val;
            /**
             * Client-side state: non-empty means selected.
             */
            private String isSelect;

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

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
