/*
 * Binds a start-teaser timeline entry into the teaser layout. It sets the body text, the button
 * label, an optional leading icon and a click action that receives the button view.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.ibm.health.ega.ui.databinding.EgaTimelineStartTeaserBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

class TimelineStartTeaserHolder(parent: ViewGroup) :
    BaseTimelineViewHolder<EgaTimelineStartTeaserBinding>(parent, EgaTimelineStartTeaserBinding::inflate) {

    override fun updateView(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>) {
        (item as? TimelinePresentation.StartTeaserPresentation)?.run {
            with(binding) {
                egaTimelineStartTeaserText.setText(textRes)
                egaTimelineStartTeaserButton.apply {
                    setText(btnTextRes)
                    // A zero resource id means no icon. Non-zero ids are resolved and placed on
                    // the left side only.
                    if (btnIconRes != 0) {
                        setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, btnIconRes), null, null, null)
                    }
                    setOnClickListener {
                        // Here `this` is the button, so the action receives the clicked view.
                        onAction.invoke(this)
                    }
                }
            }
        }
    }
}
