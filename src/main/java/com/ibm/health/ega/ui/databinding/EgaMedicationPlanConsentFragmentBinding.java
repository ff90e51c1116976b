/*
 * Turns the medication plan consent layout into a holder with typed fields for its two bullet
 * items, its info block and its two paragraphs, under a LinearLayout root. Either inflate overload
 * creates the layout and hands its top view to bind. bind looks up each child by ID in a fixed
 * order and builds the holder only when every one is found; otherwise it throws, naming the first
 * missing ID.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsParagraph;
import com.ibm.health.ui.HuiInfoBlock;
import com.ibm.health.ui.HuiListElementBullet;

public final class EgaMedicationPlanConsentFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts whatever root it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiListElementBullet egaMedicationPlanConsentConfirmation;

  @NonNull
  public final HuiInfoBlock egaMedicationPlanConsentHint;

  @NonNull
  public final HuiListElementBullet egaMedicationPlanConsentMedicationPlan;

  @NonNull
  public final HuiFsParagraph egaMedicationPlanConsentParagraphHeader;

  @NonNull
  public final HuiFsParagraph egaMedicationPlanConsentParagraphHeaderFooter;

  private EgaMedicationPlanConsentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiListElementBullet egaMedicationPlanConsentConfirmation,
      @NonNull HuiInfoBlock egaMedicationPlanConsentHint,
      @NonNull HuiListElementBullet egaMedicationPlanConsentMedicationPlan,
      @NonNull HuiFsParagraph egaMedicationPlanConsentParagraphHeader,
      @NonNull HuiFsParagraph egaMedicationPlanConsentParagraphHeaderFooter) {
    this.rootView = rootView;
    this.egaMedicationPlanConsentConfirmation = egaMedicationPlanConsentConfirmation;
    this.egaMedicationPlanConsentHint = egaMedicationPlanConsentHint;
    this.egaMedicationPlanConsentMedicationPlan = egaMedicationPlanConsentMedicationPlan;
    this.egaMedicationPlanConsentParagraphHeader = egaMedicationPlanConsentParagraphHeader;
    this.egaMedicationPlanConsentParagraphHeaderFooter = egaMedicationPlanConsentParagraphHeaderFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationPlanConsentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any parent; callers
    // that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationPlanConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a non-null parent only supplies layout params;
    // attaching happens separately below, so inflate returns the layout's own top view rather than
    // the parent.
    View root = inflater.inflate(R.layout.ega_medication_plan_consent_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationPlanConsentFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Checks run in field order, so if both paragraphs are missing the message names
    // ega_medication_plan_consent_paragraph_header, the earlier one; when break leaves the block,
    // id holds the last ID tried.
    missingId: {
      id = R.id.ega_medication_plan_consent_confirmation;
      HuiListElementBullet egaMedicationPlanConsentConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanConsentConfirmation == null) {
        break missingId;
      }

      id = R.id.ega_medication_plan_consent_hint;
      HuiInfoBlock egaMedicationPlanConsentHint = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanConsentHint == null) {
        break missingId;
      }

      id = R.id.ega_medication_plan_consent_medication_plan;
      HuiListElementBullet egaMedicationPlanConsentMedicationPlan = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanConsentMedicationPlan == null) {
        break missingId;
      }

      id = R.id.ega_medication_plan_consent_paragraph_header;
      HuiFsParagraph egaMedicationPlanConsentParagraphHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanConsentParagraphHeader == null) {
        break missingId;
      }

      id = R.id.ega_medication_plan_consent_paragraph_header_footer;
      HuiFsParagraph egaMedicationPlanConsentParagraphHeaderFooter = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanConsentParagraphHeaderFooter == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new EgaMedicationPlanConsentFragmentBinding((LinearLayout) rootView,
          egaMedicationPlanConsentConfirmation, egaMedicationPlanConsentHint,
          egaMedicationPlanConsentMedicationPlan, egaMedicationPlanConsentParagraphHeader,
          egaMedicationPlanConsentParagraphHeaderFooter);
    }
    // Uses the full resource name of the failing ID, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
