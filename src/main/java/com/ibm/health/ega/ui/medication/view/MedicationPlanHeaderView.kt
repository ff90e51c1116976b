/*
 * A frame layout that inflates the medication plan binding into itself and shows one of two cards:
 * the info card once items have been added, otherwise the scan card. setAvailableInformation picks
 * the visible card and sets the info card's left icon, left title and both button callbacks.
 * setReminderStatus changes only the info card's right button visibility and right icon, so it can
 * be called again on its own without redoing the rest.
 */
package com.ibm.health.ega.ui.medication.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.ibm.health.ega.ui.databinding.EgaMedicationPlanBinding
import com.ibm.health.ui.R

class MedicationPlanHeaderView constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: EgaMedicationPlanBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as parent makes the cards children of this layout; binding must
        // be set here because both setters use it.
        binding = EgaMedicationPlanBinding.inflate(inflater, this)
    }

    /**
     * Both callbacks default to no-ops, while the two flags are required. With hasItemsAdded
     * false, only the scan card shows, and tapping it runs actionPlan; the info card is still set
     * up but stays hidden.
     */
    fun setAvailableInformation(
        actionPlan: () -> Unit = {},
        actionReminder: () -> Unit = {},
        hasScannedMedicationPlan: Boolean, hasItemsAdded: Boolean,
    ) {
        with(binding) {
            egaMedicationInfoCard.run {
                isVisible = hasItemsAdded
                // The calendar icon comes from com.ibm.health.ui.R, which is imported, and the QR
                // icon comes from this module's R, so it needs its full name.
                setLeftIcon(
                    ContextCompat.getDrawable(
                        context,
                        if (hasScannedMedicationPlan) R.drawable.ega_hui_ic_calendar
                        else com.ibm.health.ega.ui.R.drawable.ega_hui_ic_qr
                    )
                )
                setLeftTitle(
                    context.getString(
                        if (hasScannedMedicationPlan) com.ibm.health.ega.ui.R.string.ega_medication_plan_service_agreement_headline
                        else com.ibm.health.ega.ui.R.string.ega_medication_action_card_title
                    )
                )
                // Wrapping the callbacks in lambdas means they run only on click, not while the
                // card is being set up.
                setLeftButtonAction { actionPlan() }
                setRightButtonAction { actionReminder() }
            }

            egaMedicationScanCard.run {
                isVisible = !hasItemsAdded
                setClickAction { actionPlan() }
            }
        }


    }

    /**
     * With isFeatureActive false, the right button is hidden, but its icon is still updated to
     * match isReminderSet.
     */
    fun setReminderStatus(isReminderSet: Boolean, isFeatureActive: Boolean) {
        with(binding) {
            egaMedicationInfoCard.setRightButtonVisibility(isFeatureActive)
            egaMedicationInfoCard.setRightIcon(
                ContextCompat.getDrawable(
                    context,
                    if (isReminderSet) R.drawable.ega_hui_ic_notification else R.drawable.ega_hui_ic_notification_disabled
                )
            )
        }
    }
}
