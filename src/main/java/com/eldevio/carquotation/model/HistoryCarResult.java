/*
 * Models one history entry holding cid, title and mCollection, built from JSON by parseJson
 * through the shared Json helper.
 */
package com.eldevio.carquotation.model;

import com.eldevio.carquotation.base.BaseBean;
import com.eldevio.carquotation.utils.parse.Json;

public class HistoryCarResult extends BaseBean {

    private String cid;
    /**
     * getMCollection and setMCollection describe a JavaBeans property MCollection, while the field
     * is named mCollection.
     */
    private int mCollection;
    private String title;

    public static HistoryCarResult parseJson(String json) {
        return Json.get().toObject(json, HistoryCarResult.class);
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getMCollection() {
        return mCollection;
    }

    public void setMCollection(int mCollection) {
        this.mCollection = mCollection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
