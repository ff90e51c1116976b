package com.ibm.health.ega.ui.timeline

/** Can be used as payload with [TimelineAdapter]'s partial onBindViewHolder function */
sealed class TimelinePayloadType {

  /** Closes an open swipe menu */
  object CloseSwipeMenu : TimelinePayloadType()
}
