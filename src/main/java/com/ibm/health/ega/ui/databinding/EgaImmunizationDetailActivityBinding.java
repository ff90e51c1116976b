/*
 * Binds the immunization detail screen, whose layout root is a HuiActionHeaderViewFrame, to a
 * holder with four required text rows. inflate creates the tree and hands it to bind, which casts
 * the root and then looks up the rows by ID in a fixed order. The public frame field and the
 * private root field end up as the same object, because both come from the root view. A missing
 * row ends in an exception that names its ID.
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
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;

public final class EgaImmunizationDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  @NonNull
  public final EgaDetailViewTextRow egaImmunizationDetailBatch;

  @NonNull
  public final EgaDetailViewTextRow egaImmunizationDetailDate;

  @NonNull
  public final EgaDetailViewTextRow egaImmunizationDetailType;

  @NonNull
  public final EgaDetailViewTextRow egaImmunizationDetailVaccine;

  private EgaImmunizationDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame,
      @NonNull EgaDetailViewTextRow egaImmunizationDetailBatch,
      @NonNull EgaDetailViewTextRow egaImmunizationDetailDate,
      @NonNull EgaDetailViewTextRow egaImmunizationDetailType,
      @NonNull EgaDetailViewTextRow egaImmunizationDetailVaccine) {
    this.rootView = rootView;
    this.egaDetailViewFrame = egaDetailViewFrame;
    this.egaImmunizationDetailBatch = egaImmunizationDetailBatch;
    this.egaImmunizationDetailDate = egaImmunizationDetailDate;
    this.egaImmunizationDetailType = egaImmunizationDetailType;
    this.egaImmunizationDetailVaccine = egaImmunizationDetailVaccine;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens manually on the next lines,
    // and only when requested.
    View root = inflater.inflate(R.layout.ega_immunization_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame is the root itself, not a child, so it needs no lookup or null check. The cast
      // throws ClassCastException if the root has another type. It runs before id is first
      // assigned, but it cannot break out of the block, so the error path never sees an unset id.
      HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_immunization_detail_batch;
      EgaDetailViewTextRow egaImmunizationDetailBatch = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationDetailBatch == null) {
        break missingId;
      }

      id = R.id.ega_immunization_detail_date;
      EgaDetailViewTextRow egaImmunizationDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationDetailDate == null) {
        break missingId;
      }

      id = R.id.ega_immunization_detail_type;
      EgaDetailViewTextRow egaImmunizationDetailType = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationDetailType == null) {
        break missingId;
      }

      id = R.id.ega_immunization_detail_vaccine;
      EgaDetailViewTextRow egaImmunizationDetailVaccine = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationDetailVaccine == null) {
        break missingId;
      }

      // rootView and egaDetailViewFrame are the same instance here, so getRoot() and the public
      // field return the same view.
      return new EgaImmunizationDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaDetailViewFrame, egaImmunizationDetailBatch, egaImmunizationDetailDate,
          egaImmunizationDetailType, egaImmunizationDetailVaccine);
    }
    // id still holds the row whose lookup returned null. If several rows are missing, the first
    // one checked is reported, in the order batch, date, type, vaccine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
