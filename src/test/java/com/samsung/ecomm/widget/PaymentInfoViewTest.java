/*
 * Checks that calling PaymentInfoView.setPaymentInfo a second time with the same lines and header
 * replaces the rows instead of appending to them. The view is built in code with no attributes;
 * with two lines the header sits at child 0 and each line follows it.
 */
package com.samsung.ecomm.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The payment lines of a product, under their header. */
@RunWith(RobolectricTestRunner.class)
public class PaymentInfoViewTest {

    @Test
    public void settingThePaymentInfoAgainShowsEachLineOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentInfoView payment = new PaymentInfoView(activity, null);
        payment.setPaymentInfo(Arrays.asList("Pay in 3 instalments", "No-cost EMI"), "Payment options");

        payment.setPaymentInfo(Arrays.asList("Pay in 3 instalments", "No-cost EMI"), "Payment options");

        // One header plus two lines gives three children; if the rows were appended, there would
        // be six.
        assertEquals(3, payment.getChildCount());
        assertEquals("Payment options", ((TextView) payment.getChildAt(0)).getText().toString());
        assertEquals("No-cost EMI", ((TextView) payment.getChildAt(2)).getText().toString());
    }
}
