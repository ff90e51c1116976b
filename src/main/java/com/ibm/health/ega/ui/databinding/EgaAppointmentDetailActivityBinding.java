/*
 * Binds the appointment detail screen. inflate builds R.layout.ega_appointment_detail_activity,
 * and bind collects three text rows (comment, date and type) and a medical-case view by id. The
 * root is itself a HuiActionHeaderViewFrame. It is exposed twice, through getRoot and through the
 * public egaDetailViewFrame field, so both always point to the same object. Only the four id
 * lookups can fail; the frame comes from a cast of the root and needs no lookup.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiMedicalCase;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;

public final class EgaAppointmentDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final EgaDetailViewTextRow egaAppointmentDetailComment;

  @NonNull
  public final EgaDetailViewTextRow egaAppointmentDetailDate;

  @NonNull
  public final EgaDetailViewTextRow egaAppointmentDetailType;

  /**
   * This is the same instance as rootView; bind assigns it by casting the root, not by searching
   * children.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  @NonNull
  public final HuiMedicalCase egaMedicalCaseContainer;

  private EgaAppointmentDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull EgaDetailViewTextRow egaAppointmentDetailComment,
      @NonNull EgaDetailViewTextRow egaAppointmentDetailDate,
      @NonNull EgaDetailViewTextRow egaAppointmentDetailType,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame,
      @NonNull HuiMedicalCase egaMedicalCaseContainer) {
    this.rootView = rootView;
    this.egaAppointmentDetailComment = egaAppointmentDetailComment;
    this.egaAppointmentDetailDate = egaAppointmentDetailDate;
    this.egaAppointmentDetailType = egaAppointmentDetailType;
    this.egaDetailViewFrame = egaDetailViewFrame;
    this.egaMedicalCaseContainer = egaMedicalCaseContainer;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAppointmentDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAppointmentDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only, and the addView below attaches when requested, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.ega_appointment_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAppointmentDetailActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ega_appointment_detail_comment;
      EgaDetailViewTextRow egaAppointmentDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentDetailComment == null) {
        break missingId;
      }

      id = R.id.ega_appointment_detail_date;
      EgaDetailViewTextRow egaAppointmentDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentDetailDate == null) {
        break missingId;
      }

      id = R.id.ega_appointment_detail_type;
      EgaDetailViewTextRow egaAppointmentDetailType = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentDetailType == null) {
        break missingId;
      }

      // There is no null check here because the root is the frame, so this step cannot break out,
      // and id keeps the detail type id until the next lookup overwrites it.
      HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_medical_case_container;
      HuiMedicalCase egaMedicalCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseContainer == null) {
        break missingId;
      }

      // The first and fifth arguments are the same root view, cast once each.
      return new EgaAppointmentDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaAppointmentDetailComment, egaAppointmentDetailDate, egaAppointmentDetailType,
          egaDetailViewFrame, egaMedicalCaseContainer);
    }
    // For example, if only the medical case view is absent, id is R.id.ega_medical_case_container
    // when the block is left, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
