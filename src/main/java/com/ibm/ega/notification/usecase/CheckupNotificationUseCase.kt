/*
 * Rebuilds the checkup notifications from the recommended examinations of the user's profile. The
 * single Maybe chain in updateCheckupNotifications goes on only when procedure consent is GRANTED.
 * It then takes the first profile that has both a birth date and a gender, and lists checkup
 * groups for that birth date and gender. It keeps groups with a known status, at least one
 * non-null coding code and a due date. Each kept group becomes a CHECKUP NotificationItem, and the
 * whole list goes to the notification interactor; if any filter empties the chain, it completes
 * without updating.
 */
package com.ibm.ega.notification.usecase

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.android.procedure.models.item.CheckupExaminationStatusGroup
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.notification.EgaNotificationInteractor
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.ega.notification.model.item.contained.ContainedCheckupStatus
import io.reactivex.Completable
import java.time.ZoneId

class CheckupNotificationUseCase(
    private val checkUpUseCase: EgaCheckupExaminationGroupStatusUseCase,
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val notificationInteractor: EgaNotificationInteractor,
    private val procedureConsentInteractor: EgaProcedureConsentInteractor
) : EgaCheckupNotificationUseCase {
    companion object {
        /**
         * Notifications fire at 09:00 on the due date, in the device's default time zone.
         */
        private const val NOTIFICATION_HOUR = 9
        private const val NOTIFICATION_MINUTE = 0
    }

    /**
     * The throwing fallbacks inside cannot trigger, because the preceding filters already drop
     * profiles without birth date or gender and groups without due date or coding.
     */
    override fun updateCheckupNotifications(): Completable {
        return procedureConsentInteractor.getConsent()
            .filter { it == ConsentStatus.GRANTED }
            .flatMap { userProfileInteractor.list().toMaybe() }
            .map { it.sequence().filter { it.birthDate != null && it.gender != null } }
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .flatMap { userProfile ->
                checkUpUseCase.list(
                    ActivityDefinitionFilter(
                        userProfile.birthDate ?: throw IllegalStateException(),
                        userProfile.gender ?: throw IllegalStateException()
                    )
                ).toMaybe()
            }
            .map { groupedCheckupExaminations ->
                groupedCheckupExaminations.recommendedExaminations.filter { group ->
                    group.status != ActivityDefinitionStatus.UNKNOWN &&
                            group.activityDefinition.code?.coding?.any { it.code != null } == true &&
                            group.dueDate != null
                }
            }
            .map { checkUpGroupList: List<CheckupExaminationStatusGroup> ->
                checkUpGroupList.map { group: CheckupExaminationStatusGroup ->
                    val date = group.dueDate?.atTime(
                        NOTIFICATION_HOUR, NOTIFICATION_MINUTE
                    )?.atZone(ZoneId.systemDefault()) ?: error("The activityDefinition due date should not be null.")
                    // Joining uses the default ", " separator, so codings A and B give "A, B". A
                    // null code joins as "null", and two groups with the same code list get the
                    // same identifier.
                    val codes = group.activityDefinition.code?.coding ?: error("The activityDefinition codes should not be null.")
                    // the hash of all joined codes serves as both id and request identifier
                    val requestIdentifier = codes.map { it.code }.joinToString().hashCode()
                    // The identifier is the string form of the same hash used as pushId. The
                    // reference is the first coding's code, and meta copies the first
                    // examination's meta with its sortDate set to the notification time, or is
                    // null when the group has no examinations.
                    return@map NotificationItem(
                        identifier = requestIdentifier.toString(),
                        date = date,
                        type = NotificationType.CHECKUP,
                        contained = ContainedCheckupStatus(
                            activityDefinitionStatus = group.status,
                            activityDefinitionCode = group.activityDefinition.code,
                            dueDate = date
                        ),
                        isRead = false,
                        reference = codes.firstOrNull()?.code,
                        pushId = requestIdentifier,
                        meta = group.examinations.firstOrNull()?.meta?.copy(sortDate = date)
                    )
                }
            }
            .flatMapCompletable { notificationList: List<NotificationItem> ->
                notificationInteractor.update(notificationList, NotificationType.CHECKUP)
            }
    }
}
