/*
 * Binds a screen whose root is a HuiActionHeaderViewFrame holding two EgaDetailViewTextRow views,
 * a HuiRecyclerView and a HuiMedicalCase view. bind resolves the four children by id in
 * declaration order and exposes the root twice, as getRoot and as egaDetailViewFrame. inflate
 * builds the tree from the layout and then calls bind, so the same checks apply whether the views
 * come from inflation or from an existing hierarchy.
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
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;

public final class EgaConditionDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final EgaDetailViewTextRow egaConditionDuration;

  @NonNull
  public final EgaDetailViewTextRow egaConditionPeriod;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  @NonNull
  public final HuiRecyclerView egaDiagnoseRv;

  @NonNull
  public final HuiMedicalCase egaMedicalCaseContainer;

  private EgaConditionDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull EgaDetailViewTextRow egaConditionDuration,
      @NonNull EgaDetailViewTextRow egaConditionPeriod,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame,
      @NonNull HuiRecyclerView egaDiagnoseRv, @NonNull HuiMedicalCase egaMedicalCaseContainer) {
    this.rootView = rootView;
    this.egaConditionDuration = egaConditionDuration;
    this.egaConditionPeriod = egaConditionPeriod;
    this.egaDetailViewFrame = egaDetailViewFrame;
    this.egaDiagnoseRv = egaDiagnoseRv;
    this.egaMedicalCaseContainer = egaMedicalCaseContainer;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaConditionDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaConditionDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_condition_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaConditionDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id holding that view's id. A successful pass returns from
    // inside the block, so the throw below runs only on a miss.
    missingId: {
      id = R.id.ega_condition_duration;
      EgaDetailViewTextRow egaConditionDuration = ViewBindings.findChildViewById(rootView, id);
      if (egaConditionDuration == null) {
        break missingId;
      }

      id = R.id.ega_condition_period;
      EgaDetailViewTextRow egaConditionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (egaConditionPeriod == null) {
        break missingId;
      }

      // This cast sits between lookups: a root of the wrong type throws ClassCastException only
      // after the duration and period rows have been found.
      HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_diagnose_rv;
      HuiRecyclerView egaDiagnoseRv = ViewBindings.findChildViewById(rootView, id);
      if (egaDiagnoseRv == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_container;
      HuiMedicalCase egaMedicalCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseContainer == null) {
        break missingId;
      }

      return new EgaConditionDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaConditionDuration, egaConditionPeriod, egaDetailViewFrame, egaDiagnoseRv,
          egaMedicalCaseContainer);
    }
    // getResourceName maps the id back to its name, so a missing HuiMedicalCase yields a message
    // ending in id/ega_medical_case_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
