/*
 * Binds the medication plan layout to a holder with typed fields for its info card and scan card.
 * inflate attaches the layout's views straight into the caller's parent and then passes that same
 * parent to bind, so the parent itself becomes the root. bind finds each card by ID and either
 * builds the holder or throws, naming the first card it could not find.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiTwoActionCard;

public final class EgaMedicationPlanBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was given to bind, rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HuiTwoActionCard egaMedicationInfoCard;

  @NonNull
  public final HuiActionCard egaMedicationScanCard;

  private EgaMedicationPlanBinding(@NonNull View rootView,
      @NonNull HuiTwoActionCard egaMedicationInfoCard,
      @NonNull HuiActionCard egaMedicationScanCard) {
    this.rootView = rootView;
    this.egaMedicationInfoCard = egaMedicationInfoCard;
    this.egaMedicationScanCard = egaMedicationScanCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the views are attached to it and it then serves as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, and its return value is ignored because
    // bind searches parent directly.
    inflater.inflate(R.layout.ega_medication_plan, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaMedicationPlanBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to the ID that failed; for example, if the info
    // card is found but the scan card is not, id holds ega_medication_scan_card when the block
    // exits.
    missingId: {
      id = R.id.ega_medication_info_card;
      HuiTwoActionCard egaMedicationInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationInfoCard == null) {
        break missingId;
      }

      id = R.id.ega_medication_scan_card;
      HuiActionCard egaMedicationScanCard = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationScanCard == null) {
        break missingId;
      }

      return new EgaMedicationPlanBinding(rootView, egaMedicationInfoCard, egaMedicationScanCard);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
