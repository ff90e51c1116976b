/*
 * An IllegalArgumentException whose fixed message requires all notifications to share one type.
 */
package com.ibm.ega.notification.service

class NotSameNotificationTypeException : IllegalArgumentException("All notifications must have the same type")
