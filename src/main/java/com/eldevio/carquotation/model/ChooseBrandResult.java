package com.eldevio.carquotation.model;

/**
 * One row of the brand picker list, built by the client from BrandResult. Not parsed from JSON.
 */
public class ChooseBrandResult {

    private String alpha;
    /**
     * 0 letter header, 1 brand row; used as the list view type.
     */
    private int type;
    private String brand_id;
    /**
     * Logo id, appended to the logo host with ".jpg".
     */
    private String path;
    private String title;

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
