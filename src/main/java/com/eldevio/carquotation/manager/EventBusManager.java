/*
 * Broadcasts a city-change notice through the default EventBus under the changeCity tag.
 */
package com.eldevio.carquotation.manager;

import org.simple.eventbus.EventBus;

public class EventBusManager {
    /**
     * 通知切换当前城市
     */
    public static void changeCity(){
        EventBus.getDefault().post(true, "changeCity");
    }
}
