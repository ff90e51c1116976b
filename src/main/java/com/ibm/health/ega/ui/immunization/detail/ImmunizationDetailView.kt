/*
 * Lists what the detail presenter can call on its screen: the header with title, optional
 * subtitle, icon resource, popup menu items and their click callback; four nullable detail values;
 * and the edit, close, calendar-export and dialog actions. The screen also takes on BaseEvents and
 * LoadingView, whose onError and loading hooks the presenter uses.
 */
package com.ibm.health.ega.ui.immunization.detail

import androidx.annotation.DrawableRes
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.LoadingView
import com.ibm.health.ui.popupmenu.EgaPopupMenu

interface ImmunizationDetailView : BaseEvents, LoadingView {

  // region Header
  //-----------------------------------------------------------------------------------------
  fun setDetailViewHeaderInfo(title: String, subtitle1: String?, @DrawableRes subtitle2ResId: Int, menuItems: List<EgaPopupMenu.Item>, menuAction: (EgaPopupMenu.Item) -> Unit)
  //-----------------------------------------------------------------------------------------
  // endregion

  // region Details
  //-----------------------------------------------------------------------------------------
  fun setDateValue(value: String?)
  /**
   * These values are nullable, so the implementation decides what to show when one is absent.
   */
  fun setImmunizationTypeValue(value: String?)
  fun setVaccineValue(value: String?)
  fun setLotNumberValue(value: String?)
  //-----------------------------------------------------------------------------------------
  // endregion

  // region Actions
  //-----------------------------------------------------------------------------------------
  fun showImmunizationEditSheet(immunizationId: String)
  /**
   * Called by the presenter only after the delete use case succeeds.
   */
  fun close()
  /**
   * Returning false makes the presenter log the failure and show the no-calendar-app error dialog;
   * the presenter passes the immunization type as description.
   */
  fun exportToCalendar(title: String?, description: String?, location: String?, startTime: Long, endTime: Long, notifyTime: Long, isAllDayEvent: Boolean): Boolean
  fun showDialog(model: EgaDialog)
  //-----------------------------------------------------------------------------------------
  // endregion
}
