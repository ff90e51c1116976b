/*
 * A dialog that walks the user through medication daytimes one at a time and asks whether the
 * medications for each were taken. createInstance stores the tracking list as a fragment argument,
 * and updateView reads it again on every step, derives the distinct daytimes and shows the one at
 * the current index with its icon and matching medications. Each confirm or decline click posts a
 * fragment result under RESULT_KEY, carrying a composition id to daytime map and the checked flag,
 * then moves on to the next index. Once the index passes the last daytime the dialog dismisses
 * itself, and the index is saved so a recreated dialog resumes where it stopped.
 */
package com.ibm.health.ega.ui.medication.reminder.tracking

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.ega.ui.common.util.getIconResId
import com.ibm.health.ega.ui.common.util.getTitleResId
import com.ibm.health.ega.ui.databinding.EgaMedicationTrackingDialogBinding
import com.ibm.health.ega.ui.databinding.EgaMedicationTrackingMedicationInfoBinding
import com.ibm.health.ega.ui.medication.model.ActiveCompositionTracking
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem
import com.ibm.health.ui.R

class MedicationTrackingDialog : DialogFragment() {

    private lateinit var binding: EgaMedicationTrackingDialogBinding
    /**
     * Position in the distinct daytime list currently shown. Each button click increments it.
     */
    private var index: Int = 0

    interface MedicationStatusChangeListener {
        fun onMedicationTrackingStatusChange(medicationDaytimes: Map<String, MedicationDaytime>, checked: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation there is no saved state, so tracking starts at the first daytime.
        index = savedInstanceState?.getInt(KEY_INDEX, 0) ?: 0
        setStyle(STYLE_NO_TITLE, R.style.EgaHuiRoundedCornersDialogTheme)
        // Back presses and outside taps do not close the dialog, so it ends through the dismiss
        // call in updateView.
        isCancelable = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_INDEX, index)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EgaMedicationTrackingDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateView(index)
    }

    // Shows the daytime at the given position; dismisses once all daytimes have been answered.
    private fun updateView(index: Int) {
        // The argument is read back as a raw list and narrowed with filterIsInstance, so a missing
        // argument gives an empty list and leads straight to dismiss.
        val allActiveComposition = arguments?.getSerializable(KEY_TRACKING) as? ArrayList<*>

        val activeCompositionTracking = allActiveComposition?.filterIsInstance<ActiveCompositionTracking>() ?: arrayListOf()

        // Example: composition X needs daytimes A and B and composition Y needs B, giving [A, B].
        // Index 0 shows A, index 1 shows B and index 2 dismisses.
        val allMedicationDaytimes = activeCompositionTracking.flatMap { it.daytimesToConfirm }.distinct()

        val allMedications = activeCompositionTracking.flatMap { item -> item.itemsToConfirm }

        // This branch also covers an empty daytime list.
        if (allMedicationDaytimes.size <= index) {
            dismiss()
        } else {
            val medicationDaytime = allMedicationDaytimes[index]

            binding.egaMedicationTrackingDialogSubtitle.text = getString(medicationDaytime.getTitleResId())

            val drawable = ResourcesCompat.getDrawable(
                resources,
                medicationDaytime.getIconResId(),
                null
            ) ?: throw IllegalStateException("Could not find Drawable")

            // The drawable is mutated first so the tint does not change other users of the same
            // drawable resource.
            val wrappedDrawable = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTint(
                wrappedDrawable,
                resources.getColor(com.ibm.ibmhealth_ui_common.R.color.ega_hui_infoLight, null)
            )
            // SRC_IN keeps the icon's shape and replaces its colours with the tint.
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)

            binding.egaMedicationTrackingDialogTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null)

            // In the example above, step A gives {X: A} and step B gives {X: B, Y: B}. If a
            // composition id repeats, associate keeps the last entry.
            val medicationSetTime = activeCompositionTracking
                .filter { it.daytimesToConfirm.contains(medicationDaytime) }
                .associate { it.compositionId to medicationDaytime }

            binding.egaMedicationTrackingDialogButtonConfirm.setOnClickListener {
                // The map is copied into a HashMap so the bundle stores it as a Serializable
                // value.
                setFragmentResult(
                    RESULT_KEY,
                    bundleOf(
                        RESULT_TIMES to HashMap(medicationSetTime),
                        RESULT_CHECKED to true
                    )
                )
                // The pre-increment updates the field before redrawing, so a state save after the
                // click already points at the next daytime.
                updateView(++this.index)
            }

            binding.egaMedicationTrackingDialogButtonDecline.setOnClickListener {
                setFragmentResult(
                    RESULT_KEY,
                    bundleOf(
                        RESULT_TIMES to HashMap(medicationSetTime),
                        RESULT_CHECKED to false
                    )
                )
                updateView(++this.index)
            }

            // The same list view is reused on every step, so rows from the previous daytime must
            // be removed first.
            binding.egaMedicationTrackingDialogList.removeAllViews()
            if (allMedications.isNotEmpty()) {
                // Only items whose own daytime equals the shown one get a row.
                allMedications
                    .filter { it.medicationDaytime == medicationDaytime }
                    .forEach { activeMedication ->
                        EgaMedicationTrackingMedicationInfoBinding.inflate(layoutInflater, binding.egaMedicationTrackingDialogList, false)
                            .apply {
                                val dosageString = "${getString(com.ibm.health.ega.ui.R.string.ega_active_medication_dosage)}: ${activeMedication.displayDosage}"
                                val hintsString = "${getString(com.ibm.health.ega.ui.R.string.ega_active_medication_view_notes)}: ${activeMedication.displayHint}"

                                // altTitle is used when title is null.
                                val medicationName = (activeMedication.title ?: activeMedication.altTitle)

                                egaMedicationTrackingMedicationInfoTitle.text = medicationName
                                egaMedicationTrackingMedicationInfoDosage.text = dosageString
                                // The dosage row is hidden when dosage is null, and the hint row
                                // below when displayHint is null.
                                egaMedicationTrackingMedicationInfoDosage.isVisible = activeMedication.dosage != null
                                egaMedicationTrackingMedicationInfoHints.text = hintsString
                                egaMedicationTrackingMedicationInfoHints.isVisible = activeMedication.displayHint != null
                                binding.egaMedicationTrackingDialogList.addView(root)
                            }
                    }
            }
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        // If a fragment with this tag is already added, nothing happens, so repeated calls do not
        // stack dialogs.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            show(supportFragmentManager, TAG)
        }
    }

    companion object {
        private const val KEY_TRACKING = "KEY_MEDICATIONS"
        private const val KEY_INDEX = "KEY_INDEX"
        const val RESULT_KEY = "MedicationTrackingDialog.ResultKey"
        const val RESULT_TIMES = "MedicationTrackingDialog.ResultKey.Times"
        const val RESULT_CHECKED = "MedicationTrackingDialog.ResultKey.Checked"
        private const val TAG = "ega_medication_tracking_dialog"

        fun createInstance(activeCompositionTracking: List<ActiveCompositionTracking>): MedicationTrackingDialog =
            MedicationTrackingDialog().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList so it can be stored with
                    // putSerializable.
                    putSerializable(KEY_TRACKING, ArrayList(activeCompositionTracking))
                }
            }
    }
}
