/*
 * Turns the stored appointment draft into a saved appointment. The entity loaded from the store is
 * applied either to the existing appointment or to a newly created one. The result is uploaded,
 * mirrored into the timeline, and its server identifier is written back to the store. If the
 * entity carries a sick-leave date, that date is then added to the suggestion's processed start
 * dates. All steps run in one Single chain, so each step waits for the previous one and any error
 * ends the whole save.
 */
package com.ibm.health.ega.ui.appointment.entryflow.summary

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.condition.EgaSuggestionInteractor
import com.ibm.ega.condition.suggestion.models.item.Suggestion
import com.ibm.health.ega.ui.appointment.AppointmentEntity
import com.ibm.health.ega.ui.appointment.AppointmentMapper
import com.ibm.health.ega.ui.appointment.entryflow.AppointmentState
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.toTimelineItem
import com.ibm.health.ui.util.toZoneDateTime
import io.reactivex.Maybe
import io.reactivex.Single
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class SaveOrUpdateAppointmentUseCase(
  private val egaAppointmentInteractor: EgaAppointmentInteractor,
  private val suggestionInteractor: EgaSuggestionInteractor,
  private val egaPaginatingTimelineInteractor: PaginatingInteractor<in String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>,
  private val store: EntityStore<AppointmentEntity>
) {

  fun saveOrUpdate(): Single<AppointmentEntity> =
    mapAppointmentEntity(store.load())
      .uploadAppointment()
      .addSuggestion()

  /**
   * If the store's Maybe completes empty, flatMapSingle signals NoSuchElementException, so saving
   * without a stored entity fails.
   */
  private fun mapAppointmentEntity(maybeAppointmentEntity: Maybe<AppointmentEntity>): Single<Appointment> {
    return maybeAppointmentEntity
      .flatMapSingle { appointmentEntity ->
        (when (appointmentEntity.appointmentState) {
          // Only UPDATE fetches the existing appointment by id. Every other state creates a new
          // appointment and saves it before the fields are applied.
          AppointmentState.UPDATE -> egaAppointmentInteractor.get(appointmentEntity.appointmentId).toSingle()
          else -> egaAppointmentInteractor.create().flatMap { egaAppointmentInteractor.save(it) }
        }).map { appointment ->
          val zoneDateTime =
            LocalDateTime.of(appointmentEntity.date ?: LocalDate.now(), appointmentEntity.time ?: LocalTime.now().plusMinutes(5)).toZoneDateTime()

          val participant = appointmentEntity.participant
          val note = appointmentEntity.comment
          val appointmentType = appointmentEntity.appointmentType
          val speciality = appointmentEntity.speciality

          // The start falls back to today when no date is stored, and to now plus five minutes
          // when no time is stored. For example, with a date set and no time at 14:00, the start
          // is 14:05 on that date. The status is derived from that start.
          appointment.copy(
            status = AppointmentMapper.getAppointmentStatus(zoneDateTime),
            specialty = speciality,
            appointmentType = appointmentType,
            start = zoneDateTime,
            comment = note,
            participant = participant
          )
        }
      }
  }

  /**
   * The map keeps the uploaded appointment flowing past the timeline save, so the store update
   * gets the server identifier. The updated entity is what continues down the chain.
   */
  private fun Single<Appointment>.uploadAppointment(): Single<AppointmentEntity> {
    return this.flatMap { appointment ->
      egaAppointmentInteractor.upload(appointment)
        .flatMap { uploaded ->
          egaPaginatingTimelineInteractor.save(uploaded.toTimelineItem()).map { uploaded }
        }
        .flatMap { uploaded ->
          store.update { appointmentEntity -> appointmentEntity.copy(appointmentId = uploaded.identifier) }
        }
    }
  }

  // Adds the sick leave start date to the stored suggestion before passing the entity on
  private fun Single<AppointmentEntity>.addSuggestion(): Single<AppointmentEntity> {
    // return@flatMap leaves the lambda with the suggestion chain, and the elvis branch covers a
    // null date. The rebuilt suggestion copies every other field unchanged.
    return this.flatMap { appointment ->
      appointment.dateFromSickLeave?.let { date ->
        return@flatMap suggestionInteractor.load().flatMap { suggestion ->
          suggestionInteractor.save(
            Suggestion(
              processedStartDates = suggestion.processedStartDates + date,
              localIdentifier = suggestion.localIdentifier,
              identifier = suggestion.identifier,
              serverFlag = suggestion.serverFlag,
              meta = suggestion.meta
            )
          )
        }.flatMap {
          // The save result is dropped, so saveOrUpdate emits the entity returned by the store
          // update.
          Single.just(appointment)
        }
      } ?: Single.just(appointment)
    }
  }
}
