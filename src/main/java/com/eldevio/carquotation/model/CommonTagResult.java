package com.eldevio.carquotation.model;

/**
 * Holder for the fixed tag beans built in Constant. Not parsed from JSON.
 */
public class CommonTagResult {

    public static class ListBean {

        private String id_tag;
        private String name_tag;
        /**
         * Non-empty means selected.
         */
        private String isSelect;

        public String getId_tag() {
            return id_tag;
        }

        public void setId_tag(String id_tag) {
            this.id_tag = id_tag;
        }

        public String getName_tag() {
            return name_tag;
        }

        public void setName_tag(String name_tag) {
            this.name_tag = name_tag;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }
    }
}
