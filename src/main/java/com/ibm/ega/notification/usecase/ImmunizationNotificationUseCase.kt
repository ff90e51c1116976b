/*
 * Rebuilds the user's vaccination notifications from their recommended immunizations. It runs only
 * when immunization consent is granted, takes the first user profile that has both a birth date
 * and a gender, and loads that profile's grouped immunization status. Each recommended group that
 * has a due date and at least one coding code becomes a vaccination NotificationItem scheduled on
 * its due date. The whole list is then handed to the notification interactor. If consent is not
 * granted or no profile qualifies, the Maybe chain ends empty and completes without calling
 * update.
 */
package com.ibm.ega.notification.usecase

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase
import com.ibm.ega.notification.EgaNotificationInteractor
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.ega.notification.model.item.contained.ContainedImmunizationStatus

import io.reactivex.Completable

import java.time.ZoneId

class ImmunizationNotificationUseCase(
    private val notificationInteractor: EgaNotificationInteractor,
    private val immunizationStatusGroupUseCase: EgaImmunizationStatusGroupUseCase,
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val immunizationConsentInteractor: EgaImmunizationConsentInteractor
) : EgaImmunizationNotificationUseCase {

    /**
     * Each notification fires at 09:00 in the system default zone on its group's due date.
     */
    companion object {
        private const val NOTIFICATION_HOUR = 9
        private const val NOTIFICATION_MINUTE = 0
    }

    /**
     * Profiles without a birth date or gender are dropped before the filter is built, so the
     * IllegalStateException branches there only satisfy null-safety. An error from any upstream
     * call is passed on to the returned Completable.
     */
    override fun updateImmunizationNotifications(): Completable =
        immunizationConsentInteractor.getConsent()
            .filter { it == ConsentStatus.GRANTED }
            .flatMap { userProfileInteractor.list().toMaybe() }
            .map { it.sequence().filter { userProfile -> userProfile.birthDate != null && userProfile.gender != null } }
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .flatMap { userProfile ->
                immunizationStatusGroupUseCase.list(
                    ActivityDefinitionFilter(
                        birthday = userProfile.birthDate ?: throw IllegalStateException(),
                        gender = userProfile.gender ?: throw IllegalStateException()
                    )
                ).toMaybe()
            }
            .map { groupedImmunizationStatus ->
                groupedImmunizationStatus.recommended.filter { immunizationStatusGroup ->
                    immunizationStatusGroup.dueDate != null && immunizationStatusGroup.activityDefinition?.code?.coding?.any { it.code != null } == true
                }
            }
            .map { immunizationStatusGroupList ->
                immunizationStatusGroupList.map { immunizationStatusGroup ->
                    // notifications fire at a fixed time of day on the due date
                    val dueDate = immunizationStatusGroup.dueDate?.atTime(
                        NOTIFICATION_HOUR,
                        NOTIFICATION_MINUTE
                    )?.atZone(ZoneId.systemDefault())
                        ?: throw IllegalStateException("The activityDefinition due date should not be null.")

                    // The earlier filter already ensured that the due date and the codings exist,
                    // so neither this throw nor the one above is expected to fire.
                    val codes = immunizationStatusGroup.activityDefinition?.code?.coding
                        ?: throw IllegalStateException("The activityDefinition codes should not be null.")

                    // The identifier comes only from the codes, joined with ", ", so the same code
                    // list gives the same identifier and push id on every run. For example, codes
                    // A and B hash the string "A, B", and a null code is joined as "null".
                    val hashCode = (codes.map { it.code }.joinToString()).hashCode()
                    // The reference is the first coding's code, which may be null. The meta is
                    // copied from the first immunization with its sort date set to the due date,
                    // and it is null when the group has no immunizations.
                    NotificationItem(
                        identifier = hashCode.toString(),
                        date = dueDate,
                        type = NotificationType.VACCINATION,
                        contained = ContainedImmunizationStatus(
                            immunizationStatus = immunizationStatusGroup.status, //status of activity definition
                            vaccineCode = immunizationStatusGroup.activityDefinition?.code,
                            dueDate = dueDate
                        ),
                        isRead = false,
                        reference = codes.firstOrNull()?.code,
                        meta = immunizationStatusGroup.immunizations.firstOrNull()?.meta?.copy(
                            sortDate = dueDate
                        ),
                        pushId = hashCode
                    )
                }
            }
            .flatMapCompletable {
                // The full list is passed with the VACCINATION type. It is empty when no
                // recommended group qualifies.
                notificationInteractor.update(
                    it,
                    NotificationType.VACCINATION
                )
            }
}
