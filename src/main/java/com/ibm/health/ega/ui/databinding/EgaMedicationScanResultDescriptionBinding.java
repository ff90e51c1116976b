/*
 * Binds a LinearLayout-rooted description block of a scan result: one HuiFsHeader and six
 * EgaDetailViewTextRow rows, each held in a final field. The inflate overloads inflate the layout
 * detached, optionally add it to a parent and pass the root to bind. bind resolves the seven views
 * in a fixed order, stops at the first absent one and throws a NullPointerException naming its
 * resource id. Only when all seven are present does it build the instance through the private
 * constructor.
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
import com.ibm.health.ui.HuiFsHeader;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;

public final class EgaMedicationScanResultDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six of the seven fields share the EgaDetailViewTextRow type, so the type cannot tell them
   * apart; each is tied to its row solely by the id it was found under.
   */
  @NonNull
  public final EgaDetailViewTextRow egaMedicationRdDosageForm;

  @NonNull
  public final HuiFsHeader egaMedicationRdEntryHeader;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationRdIngredients;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationRdManufacturer;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationRdPackageSize;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationRdPrescriptionRequired;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationRdPzn;

  /**
   * Argument order must match the call in bind; because six parameters share a type, a swapped
   * pair would still compile and assign the wrong rows.
   */
  private EgaMedicationScanResultDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull EgaDetailViewTextRow egaMedicationRdDosageForm,
      @NonNull HuiFsHeader egaMedicationRdEntryHeader,
      @NonNull EgaDetailViewTextRow egaMedicationRdIngredients,
      @NonNull EgaDetailViewTextRow egaMedicationRdManufacturer,
      @NonNull EgaDetailViewTextRow egaMedicationRdPackageSize,
      @NonNull EgaDetailViewTextRow egaMedicationRdPrescriptionRequired,
      @NonNull EgaDetailViewTextRow egaMedicationRdPzn) {
    this.rootView = rootView;
    this.egaMedicationRdDosageForm = egaMedicationRdDosageForm;
    this.egaMedicationRdEntryHeader = egaMedicationRdEntryHeader;
    this.egaMedicationRdIngredients = egaMedicationRdIngredients;
    this.egaMedicationRdManufacturer = egaMedicationRdManufacturer;
    this.egaMedicationRdPackageSize = egaMedicationRdPackageSize;
    this.egaMedicationRdPrescriptionRequired = egaMedicationRdPrescriptionRequired;
    this.egaMedicationRdPzn = egaMedicationRdPzn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationScanResultDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationScanResultDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added at most once, by addView; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.ega_medication_scan_result_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationScanResultDescriptionBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    // The lookup order decides which id is reported when several are absent: with both the
    // ingredients and pzn rows missing, the exception names ega_medication_rd_ingredients, because
    // that lookup comes first.
    missingId: {
      id = R.id.ega_medication_rd_dosage_form;
      EgaDetailViewTextRow egaMedicationRdDosageForm = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationRdDosageForm == null) {
        break missingId;
      }

      id = R.id.ega_medication_rd_entry_header;
      HuiFsHeader egaMedicationRdEntryHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationRdEntryHeader == null) {
        break missingId;
      }

      id = R.id.ega_medication_rd_ingredients;
      EgaDetailViewTextRow egaMedicationRdIngredients = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationRdIngredients == null) {
        break missingId;
      }

      id = R.id.ega_medication_rd_manufacturer;
      EgaDetailViewTextRow egaMedicationRdManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationRdManufacturer == null) {
        break missingId;
      }

      id = R.id.ega_medication_rd_package_size;
      EgaDetailViewTextRow egaMedicationRdPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationRdPackageSize == null) {
        break missingId;
      }

      id = R.id.ega_medication_rd_prescription_required;
      EgaDetailViewTextRow egaMedicationRdPrescriptionRequired = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationRdPrescriptionRequired == null) {
        break missingId;
      }

      id = R.id.ega_medication_rd_pzn;
      EgaDetailViewTextRow egaMedicationRdPzn = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationRdPzn == null) {
        break missingId;
      }

      // Reached only once every lookup returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new EgaMedicationScanResultDescriptionBinding((LinearLayout) rootView,
          egaMedicationRdDosageForm, egaMedicationRdEntryHeader, egaMedicationRdIngredients,
          egaMedicationRdManufacturer, egaMedicationRdPackageSize,
          egaMedicationRdPrescriptionRequired, egaMedicationRdPzn);
    }
    // id still holds the failed lookup's id here, because each break happens right after its id
    // was set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
