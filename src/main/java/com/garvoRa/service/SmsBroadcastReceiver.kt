package com.garvoRa.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives Play services' SMS user-consent broadcast: on success it hands the consent intent to
 * the listener (which shows the prompt), on timeout it says so.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {
    var smsListener: SmsListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
        val status = IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_STATUS, Status::class.java)
        when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val consentIntent = IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                consentIntent?.let { smsListener?.onConsentIntentReceived(it) }
            }
            CommonStatusCodes.TIMEOUT -> smsListener?.onTimeout()
        }
    }

    interface SmsListener {
        fun onConsentIntentReceived(intent: Intent)
        fun onTimeout()
    }
}
