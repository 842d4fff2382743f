/*
 * Receives SMS Retriever broadcasts and ignores any other action. On a success status it publishes
 * the message text to EventBus as an SmsModel for other code to read. A timeout is only logged,
 * and other status codes do nothing.
 */
package com.pelnomex.app.ui_login.autofillOtp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import otp.EventBus
import otp.SmsModel

class SMSBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            // The non-null assertion throws if a retrieved-SMS broadcast arrives without extras.
            val extras = intent.extras!!
            // A missing status leaves the code null, so neither the success nor the timeout branch
            // runs.
            val status = extras[SmsRetriever.EXTRA_STATUS] as Status?
            val mStatusCode = status?.statusCode
            if (mStatusCode == CommonStatusCodes.SUCCESS) {
                // Get SMS message contents
                val mMessage: String = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                    ?: ""
                Log.e("SMS RECEIVED", "Message received")
                // A missing message is published as an empty string rather than skipped.
                EventBus.publish(SmsModel(extracted = mMessage))
            } else if (mStatusCode == CommonStatusCodes.TIMEOUT) {
                // Waiting for SMS timed out
                Log.e("SMS RECEIVED", "Time out")
            }
        }

    }
}
