/*
 * True only for timeline items whose author is the user.
 */
package com.ibm.health.ega.ui.timeline.util

import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.timeline.models.item.TimelineItem

fun TimelineItem.isOwnEntry() = author == Author.User
