/*
 * Robolectric tests for ConsultationPriceActivity, the form that asks dealers for a car's lowest
 * price. The first test reaches it from the style detail of 1011, opens the listed dealer on the
 * map, picks another style in the form, fills in name, phone and remark, submits, and reads back
 * the last orderSave request. The second launches the form with no extras and checks that it
 * refuses input before sending anything.
 */
package com.eldevio.carquotation.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ask the dealers for the lowest price of a car, from a style detail. */
public class ConsultationPriceActivityTest extends AppTestBase {
    @Test
    public void asksTheDealersForTheLowestPrice() {
        Activity detail = launch(CarStyleDetailsActivity.class, intent(CarStyleDetailsActivity.class).putExtra("cid", "1011"));
        tap(detail.findViewById(R.id.tv_ConsultationPrice));
        ConsultationPriceActivity form = follow(detail, ConsultationPriceActivity.class);
        // The form's title names the current city.
        assertEquals("深圳询底价", text(form.findViewById(R.id.widget_title_text)));
        assertEquals("免费获取最低价", text(form.findViewById(R.id.btn_submit)));

        // the detail's dealer (深圳比亚迪中心店, mapid "114.0698,22.5461") opens on the map
        clickRow((AdapterView<?>) form.findViewById(R.id.lv_dealet_list), "4S-深圳比亚迪中心店");
        settle();
        // The dealer row starts DealerMapActivity; its longitude and latitude extras joined with a
        // comma equal the dealer's mapid.
        Intent map = shadowOf(form).getNextStartedActivity();
        assertEquals(DealerMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("114.0698,22.5461", map.getStringExtra("longitude") + "," + map.getStringExtra("latitude"));

        tap(form.findViewById(R.id.tv_carKuan));
        // Picking a style in the form changes the cid sent with the order to 1012, not 1011, the
        // style the detail was opened for.
        clickRow((AdapterView<?>) form.findViewById(R.id.lv_carStyle), "2024款 荣耀版 DM-i 120KM 卓越型");
        settle();
        ((EditText) form.findViewById(R.id.et_Name)).setText("陈女士");
        ((EditText) form.findViewById(R.id.et_PhoneNum)).setText("13700000181");
        ((EditText) form.findViewById(R.id.et_other)).setText("可置换");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("获取最低价成功", lastToast());
        // After a successful submit all three inputs are cleared.
        assertEquals("", text(form.findViewById(R.id.et_Name)));
        assertEquals("", text(form.findViewById(R.id.et_PhoneNum)));
        assertEquals("", text(form.findViewById(R.id.et_other)));
        // The order carries area, series id 105, the picked style, the mobile and the remark.
        Map<String, String> order = sent.last("orderSave");
        assertEquals("2|105|1012|13700000181|可置换", order.get("areaId") + "|" + order.get("sid") + "|" + order.get("cid")
                + "|" + order.get("mobile") + "|" + order.get("remark"));
    }

    /**
     * Launched with no extras; assertRefusals is given the orderSave request name.
     */
    @Test
    public void formRefusesBeforeAnyRequest() {
        ConsultationPriceActivity form = launch(ConsultationPriceActivity.class, intent(ConsultationPriceActivity.class));
        assertRefusals(form, "orderSave");
    }
}
