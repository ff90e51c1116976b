/*
 * Shows a bottom sheet where the user switches medication intake reminders on or off and sees one
 * reminder time per daytime. The list is filled first from the navigation args, then again each
 * time the view model's medicationTimings change. Tapping an item opens a time picker sheet.
 * Switching on while notifications are blocked goes through a permission request on Android 13+,
 * or a dialog that leads to the app's notification settings. Two activity result launchers either
 * finish enabling or turn the switch back off. Saving hands the switch state to the view model,
 * and closing pops overlays and notifies any ClosingListener fragments.
 */
package com.ibm.health.ega.ui.medication.reminder

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.common.android.utils.packageName
import com.ibm.health.common.navigation.android.findFragments
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicationReminderFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medication.reminder.timepicker.MedicationReminderTimeBottomSheetNav
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.external.actions.di.externalActionDeps
import com.ibm.health.ui.HuiFsSwitch
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.dialog.EgaDialog
import java.time.LocalTime

class MedicationReminderBottomSheet : HuiBottomSheetFragment(), MedicationReminderEvents {
    /**
     * Assigned in onViewCreated; the launchers, dialogs and listeners all read it, so none of them
     * may run before the view exists.
     */
    private lateinit var fragmentBinding: EgaMedicationReminderFragmentBinding
    private val args by lazy { getArgs<MedicationReminderBottomSheetNav>() }

    /**
     * When false, toggling only shows or hides the timings container and no dialog appears.
     */
    var showDialogOnReminderToggle = true

    /**
     * Built lazily through reactiveState; every collaborator comes from getEgaDeps or
     * externalActionDeps, and the medication navigator wraps this fragment's findNavigator().
     */
    private val viewModel by reactiveState<MedicationReminderViewModel, _> {
        MedicationReminderViewModel(
            scope = scope,
            watchTimingsUseCase = getEgaDeps().useCases.medicationReminderWatchTimingUseCase(),
            setStatusUseCase = getEgaDeps().useCases.medicationReminderSetStatusUseCase(),
            remoteNotificationInteractor = getEgaDeps().remoteNotification.provideRemoteNotificationInteractor(),
            remoteNotificationUseCase = getEgaDeps().remoteNotification.provideRemoteNotificationScheduleUseCase(),
            pushConsentUseCase = getEgaDeps().notification.pushConsentUseCase,
            pushNotificationManager = externalActionDeps.pushNotificationManager,
            notificationUseCase = getEgaDeps().notification.provideMedicationReminderNotificationUseCase(),
            updateMedicationReminderStatusUseCase = getEgaDeps().useCases.updateMedicationReminderStatusUseCase(),
            medicationNavigator = getEgaDeps().navigators.medicationNavigator(findNavigator())
        )
    }

    /**
     * Filled once by initViews. mutableMapOf keeps insertion order, so setTimings walks the items
     * in the same order they were added to the layout.
     */
    private val views = mutableMapOf<MedicationDaytime, MedicationReminderListItem>()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started. The returned result is ignored, and the notification state
     * is checked again when the settings screen closes.
     */
    private val notificationSettingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val isNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        if (isNotificationsEnabled) {
            enableNotifications(true)
        } else {
            // The switch still shows on from the user's tap, so it is turned back off quietly
            // instead of through the listener.
            fragmentBinding.egaMedicationReminderSwitch.resetReminderSwitch(false)
        }
    }

    private val notificationPermissionResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            enableNotifications(true)
        } else {
            // A denied permission falls back to the dialog that offers the app settings.
            showNotificationsDisabledDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTopView(getString(R.string.ega_medication_plan_intake_reminder_label))
        configureActionButtonText(R.string.ega_common_form_sheet_label_save)
        // Inflated directly into the base sheet's content container (attachToRoot = true), so the
        // binding's root becomes part of that container.
        fragmentBinding = EgaMedicationReminderFragmentBinding.inflate(
            LayoutInflater.from(view.context),
            view.findViewById<ViewGroup>(com.ibm.health.ui.R.id.ega_hui_bottom_sheet_content),
            true
        )
        initViews()

        // Runs again whenever medicationTimings emits, replacing the values set from args in
        // initViews.
        autoRun {
            val timings = get(viewModel.medicationTimings)
            setTimings(timings)
        }
    }

    private fun initViews() {
        // MISC gets no row. The other daytimes each get one item, in enum order, that is both
        // stored in views and added to the list layout.
        MedicationDaytime.values().filterNot { it === MedicationDaytime.MISC }.forEach { time ->
            views[time] = MedicationReminderListItem(fragmentBinding.egaMedicationReminderTimingsList.context).also {
                fragmentBinding.egaMedicationReminderTimingsList.addView(it)
            }
        }
        // Shows the args timings immediately, so the list is filled before the view model emits.
        setTimings(args.timings)
        val isAnyEnabled = args.reminderActive
        // The initial state is set before the listener is attached, so opening the sheet triggers
        // no permission request or dialog.
        fragmentBinding.egaMedicationReminderSwitch.isChecked = isAnyEnabled
        fragmentBinding.egaMedicationReminderContainer.visibility = if (isAnyEnabled) View.VISIBLE else View.GONE
        fragmentBinding.egaMedicationReminderSwitch.setOnCheckedChangeListener(onCheckedChangeListener())
    }

    /**
     * Each call returns a new lambda; resetReminderSwitch uses this to reattach the same behaviour
     * after a silent change.
     */
    private fun onCheckedChangeListener(): (View, Boolean) -> Unit = { _, isChecked ->
        if (isChecked &&
            !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        ) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
            // versions the user can only be sent to the settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                showNotificationsDisabledDialog()
            }
        } else {
            // Covers switching off, and switching on when notifications are already allowed.
            enableNotifications(isChecked)
        }
    }

    private fun enableNotifications(isChecked: Boolean) {
        fragmentBinding.egaMedicationReminderContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
        if (showDialogOnReminderToggle) {
            (if (isChecked) showEnableTrackingDialog() else showDisableTrackingAlert())
        }
    }

    private fun openNotificationSettings() {
        val intent = Intent().apply {
            // Opens this app's own notification settings page, identified by EXTRA_APP_PACKAGE.
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
        notificationSettingsResultLauncher.launch(intent)
    }

    // Changes the checked state without triggering the listener.
    private fun HuiFsSwitch.resetReminderSwitch(isChecked: Boolean) {
        setOnCheckedChangeListener(null)
        this.isChecked = isChecked
        // A new listener is attached so that later user toggles still go through the permission
        // flow.
        setOnCheckedChangeListener(onCheckedChangeListener())
    }

    /**
     * The positive button leads to notification settings, whose return is handled by
     * notificationSettingsResultLauncher. Cancel turns the switch back off silently.
     */
    private fun showNotificationsDisabledDialog() {
        showDialog(
            EgaDialog.Message(
                titleRes = com.ibm.ibmhealth_ui_common.R.string.hui_push_notification_missing_permission_dialog_title,
                messageRes = com.ibm.ibmhealth_ui_common.R.string.hui_push_notification_missing_permission_dialog_message,
                positiveButtonText = com.ibm.ibmhealth_ui_common.R.string.hui_push_notification_missing_permission_dialog_actions_show_app_settings,
                positiveAction = { openNotificationSettings() },
                negativeButtonText = com.ibm.ibmhealth_ui_common.R.string.hui_push_notification_missing_permission_dialog_actions_cancel,
                negativeAction = { fragmentBinding.egaMedicationReminderSwitch.resetReminderSwitch(false) }
            )
        )
    }
    /**
     * Informational only; the positive button does nothing beyond closing.
     */
    private fun showEnableTrackingDialog() {
        showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_common_service_agreement_hint_title,
                messageRes = R.string.ega_medication_plan_intake_reminder_notification_text,
                positiveButtonText = R.string.ega_ok,
                positiveAction = { },
            )
        )
    }

    /**
     * Neither button changes the switch or the container. The container was already hidden by
     * enableNotifications before this alert appears.
     */
    private fun showDisableTrackingAlert() {
        showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_medication_plan_deactivate_intake_reminder_alert_title,
                messageRes = R.string.ega_medication_plan_deactivate_intake_reminder_alert_text,
                positiveButtonText = R.string.ega_medication_plan_deactivate_intake_reminder_deactivate_btn_label,
                positiveAction = { },
                negativeButtonText = R.string.ega_cancel,
                negativeAction = { }
            )
        )
    }

    /**
     * Only the on/off state is compared with the args. Changed reminder times alone do not trigger
     * the confirmation.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return args.reminderActive != fragmentBinding.egaMedicationReminderSwitch.isChecked
    }

    private fun showReminderTimeFragment(
        initialTime: LocalTime,
        medicationDaytime: MedicationDaytime
    ) {
        // The picker opens on the time currently stored for that daytime.
        findNavigator().push(MedicationReminderTimeBottomSheetNav(initialTime, medicationDaytime))
    }

    /**
     * Forwards the current switch state to the view model and returns false to the base sheet.
     */
    override fun onActionButtonClicked(): Boolean {
        viewModel.onBottomSheetFabClicked(fragmentBinding.egaMedicationReminderSwitch.isChecked)
        return false
    }

    interface ClosingListener {
        fun onMedicationReminderFragmentClose(): Unit
    }

    /**
     * Overlays are popped first. Then every fragment on the navigator that casts to
     * ClosingListener is notified, and the others are skipped by as?.
     */
    override fun notifyClosing() {
        with(findNavigator()) {
            popOverlays()
            findFragments { it as? ClosingListener }.forEach {
                it.onMedicationReminderFragmentClose()
            }
        }
    }

    /**
     * Click listeners are rebound on each call, so a tap opens the picker with the timings from
     * the latest call.
     */
    private fun setTimings(medicationTimings: MedicationTimings) {
        views.entries.forEach { entry ->
            entry.value.setValues(entry.key, medicationTimings.getTime(entry.key))
            entry.value.setOnClickListener { showReminderTimeFragment(medicationTimings.getTime(entry.key), entry.key) }
        }
    }
}
