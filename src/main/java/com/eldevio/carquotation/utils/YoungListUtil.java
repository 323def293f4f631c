/*
 * An ArrayList of ChooseBrandResult whose add keeps only the first item for each getAlpha value,
 * recording seen values in distinct_map. normalAdd skips both the check and the recording, and
 * clear empties the list and the map together.
 */
package com.eldevio.carquotation.utils;

import com.eldevio.carquotation.model.ChooseBrandResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description :按首字母去重的列表
 */
public class YoungListUtil extends ArrayList<ChooseBrandResult> {
    private Map<String, Integer> distinct_map = new HashMap<String, Integer>();

    @Override
    public boolean add(ChooseBrandResult object) {
        if (distinct_map.containsKey(object.getAlpha())) {
            // A duplicate returns true even though nothing is added.
            return true;
        } else {
            distinct_map.put(object.getAlpha(), 1);
            return super.add(object);
        }
    }

    public boolean normalAdd(ChooseBrandResult object) {
        return super.add(object);
    }

    @Override
    public void clear() {
        super.clear();
        distinct_map.clear();
    }
}
