/*
 * Binds the medications fragment layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up seven required children by ID in a
 * fixed order and wraps them, with the LinearLayout root, in one holder whose fields are final.
 * The first child that is absent ends the lookups with its ID still in the shared local, and bind
 * then throws a NullPointerException that names that resource. Callers read the views through the
 * public fields and the root through getRoot.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ega.ui.medication.view.MedicationPlanHeaderView;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiInfoBlock;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaMedicationsMedicationFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view passed in to LinearLayout, so the layout's top
   * element must be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiInfoBlock egaActiveMedicationsReminderTextRow;

  @NonNull
  public final HuiRecyclerView egaMedicationsMedicationFragmentActiveMedicationRv;

  @NonNull
  public final HuiRecyclerView egaMedicationsMedicationFragmentRecycler;

  @NonNull
  public final TextView egaMedicationsMedicationFragmentTitle;

  @NonNull
  public final MedicationPlanHeaderView egaMedicationsMedicationPlanActionCard;

  @NonNull
  public final HuiActionHeaderViewFrame egaMedicationsMedicationPlanHeader;

  @NonNull
  public final LinearLayout medicationsStageViewContainer;

  private EgaMedicationsMedicationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiInfoBlock egaActiveMedicationsReminderTextRow,
      @NonNull HuiRecyclerView egaMedicationsMedicationFragmentActiveMedicationRv,
      @NonNull HuiRecyclerView egaMedicationsMedicationFragmentRecycler,
      @NonNull TextView egaMedicationsMedicationFragmentTitle,
      @NonNull MedicationPlanHeaderView egaMedicationsMedicationPlanActionCard,
      @NonNull HuiActionHeaderViewFrame egaMedicationsMedicationPlanHeader,
      @NonNull LinearLayout medicationsStageViewContainer) {
    this.rootView = rootView;
    this.egaActiveMedicationsReminderTextRow = egaActiveMedicationsReminderTextRow;
    this.egaMedicationsMedicationFragmentActiveMedicationRv = egaMedicationsMedicationFragmentActiveMedicationRv;
    this.egaMedicationsMedicationFragmentRecycler = egaMedicationsMedicationFragmentRecycler;
    this.egaMedicationsMedicationFragmentTitle = egaMedicationsMedicationFragmentTitle;
    this.egaMedicationsMedicationPlanActionCard = egaMedicationsMedicationPlanActionCard;
    this.egaMedicationsMedicationPlanHeader = egaMedicationsMedicationPlanHeader;
    this.medicationsStageViewContainer = medicationsStageViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationsMedicationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationsMedicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching means parent only supplies layout params here; the return
    // value stays the layout's own top view rather than parent, and attaching happens in the
    // addView below.
    View root = inflater.inflate(R.layout.ega_medications_medication_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationsMedicationFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it lives outside the labeled block so the failure
    // path can still name the view that was not found.
    int id;
    // Each break leaves this block early and skips its return; the holder is built only when all
    // seven lookups succeed.
    missingId: {
      id = R.id.ega_active_medications_reminder_text_row;
      // findChildViewById searches below the root for the ID, and a null result means the inflated
      // layout has no view with it.
      HuiInfoBlock egaActiveMedicationsReminderTextRow = ViewBindings.findChildViewById(rootView, id);
      if (egaActiveMedicationsReminderTextRow == null) {
        break missingId;
      }

      id = R.id.ega_medications_medication_fragment_active_medication_rv;
      HuiRecyclerView egaMedicationsMedicationFragmentActiveMedicationRv = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationsMedicationFragmentActiveMedicationRv == null) {
        break missingId;
      }

      id = R.id.ega_medications_medication_fragment_recycler;
      HuiRecyclerView egaMedicationsMedicationFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationsMedicationFragmentRecycler == null) {
        break missingId;
      }

      id = R.id.ega_medications_medication_fragment_title;
      TextView egaMedicationsMedicationFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationsMedicationFragmentTitle == null) {
        break missingId;
      }

      id = R.id.ega_medications_medication_plan_action_card;
      MedicationPlanHeaderView egaMedicationsMedicationPlanActionCard = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationsMedicationPlanActionCard == null) {
        break missingId;
      }

      id = R.id.ega_medications_medication_plan_header;
      HuiActionHeaderViewFrame egaMedicationsMedicationPlanHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationsMedicationPlanHeader == null) {
        break missingId;
      }

      id = R.id.medications_stage_view_container;
      LinearLayout medicationsStageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (medicationsStageViewContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even after every ID has resolved.
      return new EgaMedicationsMedicationFragmentBinding((LinearLayout) rootView,
          egaActiveMedicationsReminderTextRow, egaMedicationsMedicationFragmentActiveMedicationRv,
          egaMedicationsMedicationFragmentRecycler, egaMedicationsMedicationFragmentTitle,
          egaMedicationsMedicationPlanActionCard, egaMedicationsMedicationPlanHeader,
          medicationsStageViewContainer);
    }
    // getResourceName turns the numeric ID back into its resource name, so a missing title gives a
    // message that ends in ega_medications_medication_fragment_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
