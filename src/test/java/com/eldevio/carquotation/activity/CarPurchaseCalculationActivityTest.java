/*
 * Drives the purchase calculator for model 1011 and checks the figures it shows in full-payment
 * and loan modes. It also checks the sign-up request, the recalculations from the pickers and from
 * typing, and the form's refusals. Loan figures follow from the full-payment ones: the down
 * payment adds the same taxes and fees to a share of the price, and the rest is repaid monthly at
 * 4.75%.
 */
package com.eldevio.carquotation.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The purchase calculator (full payment / loan) opened from a style detail, and its sign-up form. */
public class CarPurchaseCalculationActivityTest extends AppTestBase {

    @Test
    public void calculatesTheCostOfAStyleAndSignsUp() {
        // Opening the calculator from the style detail checks that the cid is forwarded; the other
        // tests launch it directly with the same extra.
        Activity detail = launch(CarStyleDetailsActivity.class, intent(CarStyleDetailsActivity.class).putExtra("cid", "1011"));
        tap(detail.findViewById(R.id.tv_buyCar_Calculator));
        CarPurchaseCalculationActivity calc = follow(detail, CarPurchaseCalculationActivity.class);

        // 1011 (秦PLUS, 1.5 L, 5 seats): lowest 深圳 price 10.16万 (dealer 5007) = 101600 元
        assertEquals("2023款 DM-i 55KM 领先型", text(calc.findViewById(R.id.tv_car_name)));
        assertEquals("101600", text(calc.findViewById(R.id.et_DealerPrice)));
        assertEquals("8991.15元", text(calc.findViewById(R.id.tv_gouzhishui)));   // 101600 / 1.13 * 10%
        assertEquals("420元", text(calc.findViewById(R.id.tv_chechuan)));
        assertEquals("950元", text(calc.findViewById(R.id.tv_qiangzhi)));
        assertEquals("5462.44元", text(calc.findViewById(R.id.tv_shangyebaoxian)));
        assertEquals("2419.2元", text(calc.findViewById(R.id.tv_cheliang)));
        assertEquals("117923.59元", text(calc.findViewById(R.id.tv_quankuan)));
        assertTrue(text(calc.findViewById(R.id.tv_tgNum)).matches("深圳本月已有\\d+人报名"));

        tap(calc.findViewById(R.id.tv_loan_buy));
        assertEquals("首付(30%)", text(calc.findViewById(R.id.tv_shoufu_duoshao)));
        assertEquals("月供(36期)", text(calc.findViewById(R.id.tv_yuegong_duoshao)));
        // 46804 is 30480 plus the 16323.59 that the full-payment total adds to the price, rounded
        // to whole yuan.
        assertEquals("46804元", text(calc.findViewById(R.id.tv_shoufu)));    // 30480 down + taxes + insurance
        assertEquals("2123.56元", text(calc.findViewById(R.id.tv_yuegong)));  // 71120 over 36 months at 4.75%
        // The extra interest is the repayments minus the loan: 36 × 2123.56 = 76448.16, less
        // 71120, gives 5328.16.
        assertEquals("5328.16元", text(calc.findViewById(R.id.tv_duohua)));
        // The loan total is the full-payment total plus that interest: 117923.59 + 5328.16.
        assertEquals("123251.75元", text(calc.findViewById(R.id.tv_quankuan)));

        ((EditText) calc.findViewById(R.id.et_Name)).setText("王先生");
        ((EditText) calc.findViewById(R.id.et_PhoneNum)).setText("13800000151");
        ((EditText) calc.findViewById(R.id.et_other)).setText("周末看车");
        tap(calc.findViewById(R.id.btn_submit));
        assertTrue(lastToast(), lastToast().startsWith("报名成功，秦PLUS团购已有"));
        assertEquals("", text(calc.findViewById(R.id.et_Name)));
        assertEquals("", text(calc.findViewById(R.id.et_PhoneNum)));
        // This is the latest request whose extra, or the end of s, is stepOne; it carries the
        // model's brand and style ids and the note from et_other.
        Map<String, String> one = sent.last("stepOne");
        assertEquals("3", one.get("brandId"));
        assertEquals("105", one.get("styleId"));
        assertEquals("1011", one.get("modelId"));
        assertEquals("周末看车", one.get("contents"));
    }

    @Test
    public void loanPickersPriceDebounceAndFullPaymentReset() {
        CarPurchaseCalculationActivity calc = launch(CarPurchaseCalculationActivity.class,
                intent(CarPurchaseCalculationActivity.class).putExtra("cid", "1011"));
        tap(calc.findViewById(R.id.tv_loan_buy));
        tap(calc.findViewById(R.id.tv_shoufu));
        assertEquals(View.VISIBLE, calc.findViewById(R.id.lv_shoufu_yuegong).getVisibility());
        clickRow((AdapterView<?>) calc.findViewById(R.id.lv_shoufu_yuegong), "40%");
        // The label form of clickRow does not settle by itself, so the recalculation request is
        // waited for here.
        settle();
        tap(calc.findViewById(R.id.tv_yuegong));
        clickRow((AdapterView<?>) calc.findViewById(R.id.lv_shoufu_yuegong), "24期");
        settle();
        assertEquals("首付(40%)", text(calc.findViewById(R.id.tv_shoufu_duoshao)));
        assertEquals("月供(24期)", text(calc.findViewById(R.id.tv_yuegong_duoshao)));
        Map<String, String> q = sent.last("calculat");
        // The request has loan type 1, year 2 for the 24-month term, shoufu as a fraction, and the
        // price taken from the detail.
        assertEquals("1|2|0.4|101600", q.get("type") + "|" + q.get("year") + "|" + q.get("shoufu") + "|" + q.get("price"));
        // 40% of 101600 is 40640; adding the same 16324 of taxes and fees gives 56964, which
        // leaves 60960 to borrow over 24 months.
        assertEquals("56964元", text(calc.findViewById(R.id.tv_shoufu)));
        assertEquals("2667.58元", text(calc.findViewById(R.id.tv_yuegong)));

        // typing: only the last edit, 1 s after it, recalculates (the app stamps edits with the wall clock)
        sent.clear();
        EditText price = calc.findViewById(R.id.et_DealerPrice);
        price.setText("12");
        pause(900);
        price.setText("120000");
        pause(200);
        // 200 ms after the second edit nothing has been sent, and the first edit, only 900 ms old
        // when it was replaced, never fired.
        assertEquals(0, sent.to("calculat").size());
        pause(900);
        // 1100 ms after the second edit exactly one request has been sent, so the earlier edit did
        // not add one.
        assertEquals(1, sent.to("calculat").size());
        assertEquals("120000", sent.last("calculat").get("price"));
        // 72000 borrowed (60% of 120000) over 24 months at 4.75% gives 3150.69.
        assertEquals("3150.69元", text(calc.findViewById(R.id.tv_yuegong)));

        // full payment drops the loan options and the typed price
        tap(calc.findViewById(R.id.tv_full_buy));
        q = sent.last("calculat");
        // Full payment sends type 0 with the loan fields and the price empty, and the price field
        // shows 101600 again.
        assertEquals("0|||", q.get("type") + "|" + q.get("year") + "|" + q.get("shoufu") + "|" + q.get("price"));
        assertEquals("101600", text(price));
        assertEquals("117923.59元", text(calc.findViewById(R.id.tv_quankuan)));
    }

    @Test
    public void signUpFormRefusesBeforeAnyRequest() {
        CarPurchaseCalculationActivity calc = launch(CarPurchaseCalculationActivity.class,
                intent(CarPurchaseCalculationActivity.class).putExtra("cid", "1011"));
        assertRefusals(calc, "stepOne");
    }

    /** Lets time pass both on the wall clock (which the app reads) and on the main looper. */
    private void pause(long millis) {
        // The wall-clock sleep comes first, so that when passTime runs the due posts, the app's
        // time stamps already show the delay.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        passTime(millis);
    }
}
