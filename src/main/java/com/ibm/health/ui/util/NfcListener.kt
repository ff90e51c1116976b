/*
 * Suspends until an NFC tag reaches the current activity through foreground dispatch. awaitTag
 * follows the navigator's activity flow: for each AppCompatActivity it enables dispatch once
 * resumed and waits for a tag from new-intent events, and mapLatest abandons that wait when a
 * newer activity is emitted. After a tag arrives or the caller is cancelled, the finally block
 * disables dispatch without being cancellable.
 */
package com.ibm.health.ui.util

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.onNewIntentEvents
import com.ibm.health.common.navigation.android.ActivityNavigator
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

/**
 * Listens for NFC tag discovery events in the foreground
 *
 * Example
 * val tag = NfcListener().awaitTag()
 * val isoDep: IsoDep = IsoDep.get(tag)
 *
 */
class NfcListener(
    val requestCode: Int = 0,
    private val navigator: ActivityNavigator = ActivityNavigator()
) {

    /**
     * Intents without a tag extra are skipped, so only tag-bearing new intents reach awaitTag.
     */
    private val nfcTags: Flow<Tag> = onNewIntentEvents.mapNotNull {
        it.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
    }

    /**
     * Await the next discovered NFC tag event
     */
    suspend fun awaitTag(): Tag {
        val activities = navigator.activity
            .filterIsInstance<AppCompatActivity>() //only AppCompatActivity is supported
        try {
            return activities.mapLatest { activity ->
                // enable for the foreground/resumed state
                enableNfc(activity)
                // await the next tag event
                nfcTags.first()
            }.first()
        } finally {
            // disabled for the consumed/cancelled flow
            withContext(NonCancellable) {
                activities.mapLatest { activity ->
                    disableNfc(activity)
                }.first()
            }
        }
    }

    private fun enableNfc(activity: AppCompatActivity) {
        activity.lifecycleScope.launchWhenResumed {
            val filter = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
            // Targeting the activity's own class with SINGLE_TOP routes the tag to the running
            // instance as a new intent, which is what feeds nfcTags.
            val intent = Intent(activity, activity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            val pendingIntent = PendingIntent.getActivity(
                activity,
                requestCode,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            )
            // getDefaultAdapter returns null on devices without NFC, in which case dispatch is
            // simply not enabled.
            NfcAdapter.getDefaultAdapter(activity)?.enableForegroundDispatch(
                activity,
                pendingIntent,
                arrayOf(filter),
                emptyArray()
            )
        }
    }

    private fun disableNfc(activity: AppCompatActivity) {
        activity.lifecycleScope.launchWhenResumed {
            NfcAdapter.getDefaultAdapter(activity)?.disableForegroundDispatch(activity)
        }
    }
}
