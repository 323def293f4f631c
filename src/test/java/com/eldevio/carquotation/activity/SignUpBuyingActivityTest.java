/*
 * Drives the group-buying sign-up end to end through Robolectric: a detail page opens the form,
 * step one is filled and submitted, step two follows, and the success page leads home. launch,
 * tap, follow and settle move between activities and let queued work run, while sent holds each
 * request so a test can read the parameters of the last call to an endpoint. Each test runs its
 * steps in order, since every screen is reached only from the one before.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group-buying sign-up in two steps, from a style detail to the success page and back home. */
public class SignUpBuyingActivityTest extends AppTestBase {
    @Test
    public void signsUpForAGroupBuyInTwoSteps() {
        Activity detail = launch(CarStyleDetailsActivity.class, intent(CarStyleDetailsActivity.class).putExtra("cid", "1011"));
        tap(detail.findViewById(R.id.tv_signUpBuying));
        // The form exists only once the tap has started it, so follow must come after that tap.
        SignUpBuyingActivity form = follow(detail, SignUpBuyingActivity.class);
        assertEquals("深圳团购", text(form.findViewById(R.id.widget_title_text)));
        assertEquals("秦PLUS", text(form.findViewById(R.id.tv_carstyle)));

        // another series through the brand picker's series mode
        tap(form.findViewById(R.id.tv_carstyle));
        ChooseBrandActivity picker = follow(form, ChooseBrandActivity.class);
        clickRow((AdapterView<?>) picker.findViewById(R.id.gv_brand), "丰田");
        settle();
        clickRow((AdapterView<?>) picker.findViewById(R.id.lv_brand_dl_left), "凯美瑞");
        settle();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the picker's
        // result code and data are handed to the form here; without this the series label would
        // not change.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("凯美瑞", text(form.findViewById(R.id.tv_carstyle)));
        // Picking another series clears any earlier car choice, so the car field is back to its
        // optional prompt.
        assertEquals("请选择车款(可不选)", text(form.findViewById(R.id.tv_carKuan)));

        // a car of it through the change-style drawer
        tap(form.findViewById(R.id.tv_carKuan));
        clickRow((AdapterView<?>) form.findViewById(R.id.lv_carStyle), "2024款 2.0S 锋尚版");
        settle();
        assertEquals("2024款 2.0S 锋尚版", text(form.findViewById(R.id.tv_carKuan)));

        ((EditText) form.findViewById(R.id.et_Name)).setText("张先生");
        ((EditText) form.findViewById(R.id.et_PhoneNum)).setText("13900000171");
        ((EditText) form.findViewById(R.id.et_other)).setText("要白色");
        tap(form.findViewById(R.id.btn_submit));
        Map<String, String> one = sent.last("stepOne");
        // The five fields are joined with '|' so one assertion compares them all and a failure
        // shows every value at once; 要白色 shows that the et_other text goes out as contents.
        assertEquals("5|109|1023|77|要白色", one.get("brandId") + "|" + one.get("styleId") + "|" + one.get("modelId")
                + "|" + one.get("cityId") + "|" + one.get("contents"));
        SignUpBuyingSecondActivity second = follow(form, SignUpBuyingSecondActivity.class);
        // Step two asks for its parameters with the same id the form put in the intent extra.
        assertEquals(second.getIntent().getStringExtra("id"), sent.last("getStepTwoParams").get("id"));

        // step two: 深圳's districts; liked series are 凯美瑞's competitors 奥迪A4L (101), 宝马3系 (103), 卡罗拉 (110), 秦PLUS (105)
        tap(second.findViewById(R.id.tv_district));
        clickRow((AdapterView<?>) second.findViewById(R.id.lv_district), "南山区");
        settle();
        assertEquals("南山区", text(second.findViewById(R.id.tv_district)));
        tap(second.findViewById(R.id.tv_substitution_yes));
        tap(second.findViewById(R.id.tv_payMethod_byStages));
        tap(second.findViewById(R.id.tv_buyInTime_no));
        AdapterView<?> liked = second.findViewById(R.id.gv_interestStyleIds);
        // 卡罗拉 is clicked twice, so the grid toggles it back off, and 秦PLUS is never clicked, which
        // is why only 101 and 103 are expected below.
        for (String series : new String[]{"奥迪A4L", "宝马3系", "卡罗拉", "卡罗拉"}) {
            clickRow(liked, series);
            settle();
        }
        tap(second.findViewById(R.id.btn_submit));
        Map<String, String> two = sent.last("stepTwo");
        // The liked ids are joined with a trailing comma after each, and 7702 is the code sent for
        // 南山区.
        assertEquals("7702|2|2|2|101,103,", two.get("district") + "|" + two.get("substitution") + "|" + two.get("payMethod")
                + "|" + two.get("buyInTime") + "|" + two.get("interestStyleIds"));

        GroupBuyingSuccessActivity success = follow(second, GroupBuyingSuccessActivity.class);
        tap(success.findViewById(R.id.btn_goHome));
        assertTrue(success.isFinishing());
        Intent home = shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The -1 default tells a missing currSel apart from the home tab's 0.
        assertEquals(0, home.getIntExtra("currSel", -1));
    }

    @Test
    public void formRefusesBeforeAnyRequestAndSignsUpStraightFromASeriesDetail() {
        Activity detail = launch(CarSeriesDetailActivity.class, intent(CarSeriesDetailActivity.class).putExtra("sid", "105"));
        tap(detail.findViewById(R.id.tv_signUpBuying));
        SignUpBuyingActivity form = follow(detail, SignUpBuyingActivity.class);
        assertEquals("2023款 DM-i 55KM 领先型", text(form.findViewById(R.id.tv_carKuan)));   // 105's lowest-priced car in 深圳
        // Nothing has been typed yet, so the submit must be refused, and the next line proves no
        // step-two screen was started.
        assertRefusals(form, "stepOne");
        assertNull(shadowOf(form).getNextStartedActivity());

        // no series picked: the detail's series and car go (passed the other way round from a series detail),
        // with no brand (sent as "null")
        ((EditText) form.findViewById(R.id.et_PhoneNum)).setText("13900000172");
        // Only the phone number is filled, and that is enough for step one to go out.
        tap(form.findViewById(R.id.btn_submit));
        Map<String, String> one = sent.last("stepOne");
        assertEquals("null|105|1011", one.get("brandId") + "|" + one.get("styleId") + "|" + one.get("modelId"));
        follow(form, SignUpBuyingSecondActivity.class);
    }
}
