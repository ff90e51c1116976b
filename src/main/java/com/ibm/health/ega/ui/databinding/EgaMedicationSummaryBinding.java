/*
 * Wraps the medication summary form layout and hands out typed references to its inputs. The
 * scrolling root holds text inputs, option pickers, a date input, a single-field picker and a
 * LinearLayout container. Both inflate overloads end in bind, which looks the children up by ID
 * one after another and throws at the first missing one, so a returned binding holds every field
 * non-null. Each text entry is a pair: an outer TextInputLayout and an inner TextInputEditText,
 * found under separate IDs. The scroll view field is the root itself, not a looked-up child.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsDateInput;
import com.ibm.health.ui.HuiFsOptionPicker;
import com.ibm.health.ui.HuiFsPickerSingleField;

public final class EgaMedicationSummaryBinding implements ViewBinding {
    /**
     * Same object as egaMedicationScrollview, because bind fills both from the one root view;
     * getRoot returns it.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Four fields share the HuiFsOptionPicker type: this one, egaMedicationPrescriptionRequired,
     * egaMedicationQuantityOfPackages and egaMedicationUnit. Each is told apart only by the ID
     * bind used to find it.
     */
    @NonNull
    public final HuiFsOptionPicker egaMedicationActiveMedicationPicker;

    @NonNull
    public final HuiFsPickerSingleField egaMedicationDosageForm;

    @NonNull
    public final HuiFsDateInput egaMedicationEntryDate;

    /**
     * Outer wrapper of the entry-name input; the editable text lives in
     * egaMedicationEntryNameEdit, which bind finds under its own ID rather than through this view.
     */
    @NonNull
    public final TextInputLayout egaMedicationEntryName;

    @NonNull
    public final TextInputEditText egaMedicationEntryNameEdit;

    @NonNull
    public final TextInputLayout egaMedicationManufacturer;

    @NonNull
    public final TextInputEditText egaMedicationManufacturerEdit;

    @NonNull
    public final TextInputLayout egaMedicationNote;

    @NonNull
    public final TextInputEditText egaMedicationNoteEdit;

    /**
     * Looked up like the other children; bind checks only that a LinearLayout with this ID exists,
     * not what it contains.
     */
    @NonNull
    public final LinearLayout egaMedicationOptionalsContainer;

    @NonNull
    public final TextInputLayout egaMedicationPackageQuantity;

    @NonNull
    public final TextInputEditText egaMedicationPackageQuantityEdit;

    @NonNull
    public final TextInputLayout egaMedicationPharmacy;

    @NonNull
    public final TextInputEditText egaMedicationPharmacyEdit;

    @NonNull
    public final TextInputLayout egaMedicationPrescriber;

    @NonNull
    public final TextInputEditText egaMedicationPrescriberEdit;

    @NonNull
    public final HuiFsOptionPicker egaMedicationPrescriptionRequired;

    /**
     * Name used as it stands; like the other TextInputLayout fields it has a matching Edit field,
     * egaMedicationPznEdit.
     */
    @NonNull
    public final TextInputLayout egaMedicationPzn;

    @NonNull
    public final TextInputEditText egaMedicationPznEdit;

    @NonNull
    public final HuiFsOptionPicker egaMedicationQuantityOfPackages;

    /**
     * Not found by ID: bind casts the root view into this field, so it is the same
     * NestedScrollView as rootView.
     */
    @NonNull
    public final NestedScrollView egaMedicationScrollview;

    @NonNull
    public final TextInputLayout egaMedicationSubstance;

    @NonNull
    public final TextInputEditText egaMedicationSubstanceEdit;

    @NonNull
    public final HuiFsOptionPicker egaMedicationUnit;

    /**
     * Only reached from bind once all twenty-three ID lookups have succeeded; the root fills both
     * rootView and egaMedicationScrollview, and each argument is stored unchanged.
     */
    private EgaMedicationSummaryBinding(@NonNull NestedScrollView rootView,
            @NonNull HuiFsOptionPicker egaMedicationActiveMedicationPicker,
            @NonNull HuiFsPickerSingleField egaMedicationDosageForm,
            @NonNull HuiFsDateInput egaMedicationEntryDate,
            @NonNull TextInputLayout egaMedicationEntryName,
            @NonNull TextInputEditText egaMedicationEntryNameEdit,
            @NonNull TextInputLayout egaMedicationManufacturer,
            @NonNull TextInputEditText egaMedicationManufacturerEdit,
            @NonNull TextInputLayout egaMedicationNote,
            @NonNull TextInputEditText egaMedicationNoteEdit,
            @NonNull LinearLayout egaMedicationOptionalsContainer,
            @NonNull TextInputLayout egaMedicationPackageQuantity,
            @NonNull TextInputEditText egaMedicationPackageQuantityEdit,
            @NonNull TextInputLayout egaMedicationPharmacy,
            @NonNull TextInputEditText egaMedicationPharmacyEdit,
            @NonNull TextInputLayout egaMedicationPrescriber,
            @NonNull TextInputEditText egaMedicationPrescriberEdit,
            @NonNull HuiFsOptionPicker egaMedicationPrescriptionRequired,
            @NonNull TextInputLayout egaMedicationPzn, @NonNull TextInputEditText egaMedicationPznEdit,
            @NonNull HuiFsOptionPicker egaMedicationQuantityOfPackages,
            @NonNull NestedScrollView egaMedicationScrollview,
            @NonNull TextInputLayout egaMedicationSubstance,
            @NonNull TextInputEditText egaMedicationSubstanceEdit,
            @NonNull HuiFsOptionPicker egaMedicationUnit) {
        this.rootView = rootView;
        this.egaMedicationActiveMedicationPicker = egaMedicationActiveMedicationPicker;
        this.egaMedicationDosageForm = egaMedicationDosageForm;
        this.egaMedicationEntryDate = egaMedicationEntryDate;
        this.egaMedicationEntryName = egaMedicationEntryName;
        this.egaMedicationEntryNameEdit = egaMedicationEntryNameEdit;
        this.egaMedicationManufacturer = egaMedicationManufacturer;
        this.egaMedicationManufacturerEdit = egaMedicationManufacturerEdit;
        this.egaMedicationNote = egaMedicationNote;
        this.egaMedicationNoteEdit = egaMedicationNoteEdit;
        this.egaMedicationOptionalsContainer = egaMedicationOptionalsContainer;
        this.egaMedicationPackageQuantity = egaMedicationPackageQuantity;
        this.egaMedicationPackageQuantityEdit = egaMedicationPackageQuantityEdit;
        this.egaMedicationPharmacy = egaMedicationPharmacy;
        this.egaMedicationPharmacyEdit = egaMedicationPharmacyEdit;
        this.egaMedicationPrescriber = egaMedicationPrescriber;
        this.egaMedicationPrescriberEdit = egaMedicationPrescriberEdit;
        this.egaMedicationPrescriptionRequired = egaMedicationPrescriptionRequired;
        this.egaMedicationPzn = egaMedicationPzn;
        this.egaMedicationPznEdit = egaMedicationPznEdit;
        this.egaMedicationQuantityOfPackages = egaMedicationQuantityOfPackages;
        this.egaMedicationScrollview = egaMedicationScrollview;
        this.egaMedicationSubstance = egaMedicationSubstance;
        this.egaMedicationSubstanceEdit = egaMedicationSubstanceEdit;
        this.egaMedicationUnit = egaMedicationUnit;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same instance held in egaMedicationScrollview.
        return rootView;
    }

    @NonNull
    public static EgaMedicationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaMedicationSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater only reads layout params from parent;
        // addView then attaches when asked, which requires parent to be non-null in that case.
        View root = inflater.inflate(R.layout.ega_medication_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaMedicationSummaryBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the view that was
        // absent. For example, if the note layout is found but its edit child is not, id stays at
        // R.id.ega_medication_note_edit, and the error names that ID.
        missingId: {
            id = R.id.ega_medication_active_medication_picker;
            // findChildViewById is generic, so its result is cast to the variable's declared type
            // on assignment; a view of another class under this ID throws ClassCastException, not
            // the missing-view error.
            HuiFsOptionPicker egaMedicationActiveMedicationPicker = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationActiveMedicationPicker == null) {
                break missingId;
            }

            id = R.id.ega_medication_dosage_form;
            HuiFsPickerSingleField egaMedicationDosageForm = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationDosageForm == null) {
                break missingId;
            }

            id = R.id.ega_medication_entry_date;
            HuiFsDateInput egaMedicationEntryDate = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationEntryDate == null) {
                break missingId;
            }

            // First of the layout and edit pairs: the outer layout and inner edit text are checked
            // one after the other, so either one missing stops the bind.
            id = R.id.ega_medication_entry_name;
            TextInputLayout egaMedicationEntryName = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationEntryName == null) {
                break missingId;
            }

            id = R.id.ega_medication_entry_name_edit;
            TextInputEditText egaMedicationEntryNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationEntryNameEdit == null) {
                break missingId;
            }

            id = R.id.ega_medication_manufacturer;
            TextInputLayout egaMedicationManufacturer = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationManufacturer == null) {
                break missingId;
            }

            id = R.id.ega_medication_manufacturer_edit;
            TextInputEditText egaMedicationManufacturerEdit = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationManufacturerEdit == null) {
                break missingId;
            }

            id = R.id.ega_medication_note;
            TextInputLayout egaMedicationNote = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationNote == null) {
                break missingId;
            }

            id = R.id.ega_medication_note_edit;
            TextInputEditText egaMedicationNoteEdit = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationNoteEdit == null) {
                break missingId;
            }

            // Order matters only for which ID is reported: the first absent view in this sequence
            // is the one named, even if later ones are missing too.
            id = R.id.ega_medication_optionals_container;
            LinearLayout egaMedicationOptionalsContainer = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationOptionalsContainer == null) {
                break missingId;
            }

            id = R.id.ega_medication_package_quantity;
            TextInputLayout egaMedicationPackageQuantity = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationPackageQuantity == null) {
                break missingId;
            }

            id = R.id.ega_medication_package_quantity_edit;
            TextInputEditText egaMedicationPackageQuantityEdit = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationPackageQuantityEdit == null) {
                break missingId;
            }

            id = R.id.ega_medication_pharmacy;
            TextInputLayout egaMedicationPharmacy = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationPharmacy == null) {
                break missingId;
            }

            id = R.id.ega_medication_pharmacy_edit;
            TextInputEditText egaMedicationPharmacyEdit = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationPharmacyEdit == null) {
                break missingId;
            }

            id = R.id.ega_medication_prescriber;
            TextInputLayout egaMedicationPrescriber = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationPrescriber == null) {
                break missingId;
            }

            id = R.id.ega_medication_prescriber_edit;
            TextInputEditText egaMedicationPrescriberEdit = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationPrescriberEdit == null) {
                break missingId;
            }

            // Second option picker; it is looked up independently of
            // egaMedicationActiveMedicationPicker, so both must be present under their own IDs.
            id = R.id.ega_medication_prescription_required;
            HuiFsOptionPicker egaMedicationPrescriptionRequired = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationPrescriptionRequired == null) {
                break missingId;
            }

            id = R.id.ega_medication_pzn;
            TextInputLayout egaMedicationPzn = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationPzn == null) {
                break missingId;
            }

            id = R.id.ega_medication_pzn_edit;
            TextInputEditText egaMedicationPznEdit = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationPznEdit == null) {
                break missingId;
            }

            // Last lookup before the root is taken over as the scroll view.
            id = R.id.ega_medication_quantity_of_packages;
            HuiFsOptionPicker egaMedicationQuantityOfPackages = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationQuantityOfPackages == null) {
                break missingId;
            }

            // Taken from the root without a lookup and without changing id, so a later failure
            // still reports the failing child ID rather than the root.
            NestedScrollView egaMedicationScrollview = (NestedScrollView) rootView;

            id = R.id.ega_medication_substance;
            TextInputLayout egaMedicationSubstance = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationSubstance == null) {
                break missingId;
            }

            id = R.id.ega_medication_substance_edit;
            TextInputEditText egaMedicationSubstanceEdit = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationSubstanceEdit == null) {
                break missingId;
            }

            // Final lookup; control reaches the constructor only if this also succeeds.
            id = R.id.ega_medication_unit;
            HuiFsOptionPicker egaMedicationUnit = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationUnit == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which is alphabetical by field
            // name. Several arguments share a type, so two of them swapped would still compile and
            // bind the wrong view.
            return new EgaMedicationSummaryBinding((NestedScrollView) rootView,
                    egaMedicationActiveMedicationPicker, egaMedicationDosageForm, egaMedicationEntryDate,
                    egaMedicationEntryName, egaMedicationEntryNameEdit, egaMedicationManufacturer,
                    egaMedicationManufacturerEdit, egaMedicationNote, egaMedicationNoteEdit,
                    egaMedicationOptionalsContainer, egaMedicationPackageQuantity,
                    egaMedicationPackageQuantityEdit, egaMedicationPharmacy, egaMedicationPharmacyEdit,
                    egaMedicationPrescriber, egaMedicationPrescriberEdit, egaMedicationPrescriptionRequired,
                    egaMedicationPzn, egaMedicationPznEdit, egaMedicationQuantityOfPackages,
                    egaMedicationScrollview, egaMedicationSubstance, egaMedicationSubstanceEdit,
                    egaMedicationUnit);
        }
        // getResourceName turns the numeric ID left in id into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
