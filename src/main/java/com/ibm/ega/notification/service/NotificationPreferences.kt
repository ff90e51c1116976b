/*
 * Stores notification settings in a private SharedPreferences file: the canonical class names of
 * the host activity and the receiver, and a first-launch flag. Writes use apply, so the disk write
 * is asynchronous, but the getters see the new value at once. The class-name getters return null
 * until a name is stored, and isFirstLaunch stays true until onFirstLaunch runs.
 */
package com.ibm.ega.notification.service

import android.content.Context
import android.content.SharedPreferences

class NotificationPreferences(context: Context) {
    private val PREF_TAG = "com.ibm.ega.notification_prefs"
    private val TARGET_ACTIVITY_KEY = "com.ibm.ega.notification_host_activity"
    private val RECEIVER_CLASS_KEY = "com.ibm.ega.notification_receiver"
    private val FIRST_LAUNCH_TAG = "com.ibm.ega.notification_first_launch"
    private var sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_TAG, Context.MODE_PRIVATE)

    fun persistActivityClassName(clazz: Class<*>) {
        sharedPreferences.edit().putString(TARGET_ACTIVITY_KEY, clazz.canonicalName).apply()
    }

    /**
     * canonicalName is null for anonymous or local classes, and putString with null removes the
     * key.
     */
    fun persistReceiverClassName(clazz: Class<*>) {
        sharedPreferences.edit().putString(RECEIVER_CLASS_KEY, clazz.canonicalName).apply()
    }

    val receiverClassCanonicalName: String?
        get() = sharedPreferences.getString(RECEIVER_CLASS_KEY, null)

    val activityClassCanonicalName: String?
        get() = sharedPreferences.getString(TARGET_ACTIVITY_KEY, null)

    val isFirstLaunch: Boolean
        get() = sharedPreferences.getBoolean(FIRST_LAUNCH_TAG, true)

    fun onFirstLaunch() {
        sharedPreferences.edit().putBoolean(FIRST_LAUNCH_TAG, false).apply()
    }

}
