/*
 * Passes codes from SMS Retriever broadcasts to one static listener shared by every receiver
 * instance. A successful retrieval delivers the extracted code and a timeout calls onTimeout; with
 * no listener set, both are dropped.
 */
package com.samsung.ecomm.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    private static SmsListener listener;

    public static void clearListener() {
        if(listener != null){
            listener = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Status codes other than SUCCESS and TIMEOUT fall through with no callback.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get OTP SMS message
                        String otpMessage = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        if (listener != null) {
                            listener.onSmsReceived(extractCode(otpMessage));
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        if (listener != null) {
                            listener.onTimeout();
                        }
                        break;
                }
            }
        }
    }

    // Returns the last 5 or 6 digit number in the message, or an empty string
    public String extractCode(String message) {
        String code = "";
        // Word boundaries keep longer digit runs out. In "123456 then 98765, valid 10 min" both
        // 123456 and 98765 match, and the loop keeps the last one, 98765. "1234567" alone yields
        // "".
        Pattern p = Pattern.compile("\\b\\d{5,6}\\b");
        Matcher m = p.matcher(message);
        while (m.find()) {
            code = m.group(0);
        }
        return code;

    }

    /**
     * Replaces any earlier listener; clearListener sets it back to null.
     */
    public static void setListener(SmsListener smsListener) {
        listener = smsListener;

    }

    public interface SmsListener {
        void onSmsReceived(String code);

        void onTimeout();
    }
}
