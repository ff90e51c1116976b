/*
 * Binds a row layout of three TextViews inside a ConstraintLayout. bind checks the labels in a
 * fixed order (egaMedicationAmountLabel, egaMedicationLabel, egaMedicationStatusLabel) and reports
 * the first one absent. The row container is not looked up but taken from the root. inflate only
 * builds the tree and defers to bind, which code holding an already inflated row view can also
 * call directly.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaCompositionProtocolEntryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView egaMedicationAmountLabel;

  @NonNull
  public final TextView egaMedicationLabel;

  @NonNull
  public final TextView egaMedicationStatusLabel;

  /**
   * Refers to the same object as getRoot, since bind fills it from the root view.
   */
  @NonNull
  public final ConstraintLayout egaRowContainer;

  private EgaCompositionProtocolEntryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView egaMedicationAmountLabel, @NonNull TextView egaMedicationLabel,
      @NonNull TextView egaMedicationStatusLabel, @NonNull ConstraintLayout egaRowContainer) {
    this.rootView = rootView;
    this.egaMedicationAmountLabel = egaMedicationAmountLabel;
    this.egaMedicationLabel = egaMedicationLabel;
    this.egaMedicationStatusLabel = egaMedicationStatusLabel;
    this.egaRowContainer = egaRowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCompositionProtocolEntryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCompositionProtocolEntryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, it only contributes layout params. The view is attached below only
    // if attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_composition_protocol_entry_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCompositionProtocolEntryRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if the amount and plain labels exist but the status label does not, the break
    // leaves id at R.id.ega_medication_status_label, and the message names that id.
    missingId: {
      id = R.id.ega_medication_amount_label;
      TextView egaMedicationAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationAmountLabel == null) {
        break missingId;
      }

      id = R.id.ega_medication_label;
      TextView egaMedicationLabel = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationLabel == null) {
        break missingId;
      }

      id = R.id.ega_medication_status_label;
      TextView egaMedicationStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationStatusLabel == null) {
        break missingId;
      }

      // No lookup is done here. findChildViewById only searches children, so the root is cast
      // directly; the cast fails if it is not a ConstraintLayout.
      ConstraintLayout egaRowContainer = (ConstraintLayout) rootView;

      return new EgaCompositionProtocolEntryRowBinding((ConstraintLayout) rootView,
          egaMedicationAmountLabel, egaMedicationLabel, egaMedicationStatusLabel, egaRowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
