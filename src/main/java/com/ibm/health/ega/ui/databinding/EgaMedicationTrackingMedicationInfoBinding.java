/*
 * Wraps the medication info row layout, a LinearLayout with three text views for dosage, hints and
 * title. Both inflate overloads end in bind. bind checks the three IDs in that order and throws at
 * the first one missing, so a returned binding always holds all three views.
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

public final class EgaMedicationTrackingMedicationInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView egaMedicationTrackingMedicationInfoDosage;

    @NonNull
    public final TextView egaMedicationTrackingMedicationInfoHints;

    @NonNull
    public final TextView egaMedicationTrackingMedicationInfoTitle;

    /**
     * Only reached from bind after every lookup has succeeded; the views are stored as given.
     */
    private EgaMedicationTrackingMedicationInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView egaMedicationTrackingMedicationInfoDosage,
            @NonNull TextView egaMedicationTrackingMedicationInfoHints,
            @NonNull TextView egaMedicationTrackingMedicationInfoTitle) {
        this.rootView = rootView;
        this.egaMedicationTrackingMedicationInfoDosage = egaMedicationTrackingMedicationInfoDosage;
        this.egaMedicationTrackingMedicationInfoHints = egaMedicationTrackingMedicationInfoHints;
        this.egaMedicationTrackingMedicationInfoTitle = egaMedicationTrackingMedicationInfoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaMedicationTrackingMedicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaMedicationTrackingMedicationInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only lends layout params, and addView attaches
        // afterwards, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ega_medication_tracking_medication_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaMedicationTrackingMedicationInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the absent view; if the
        // hints text is missing, id stays at R.id.ega_medication_tracking_medication_info_hints
        // and the title is never looked up.
        missingId: {
            id = R.id.ega_medication_tracking_medication_info_dosage;
            TextView egaMedicationTrackingMedicationInfoDosage = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationTrackingMedicationInfoDosage == null) {
                break missingId;
            }

            id = R.id.ega_medication_tracking_medication_info_hints;
            TextView egaMedicationTrackingMedicationInfoHints = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationTrackingMedicationInfoHints == null) {
                break missingId;
            }

            id = R.id.ega_medication_tracking_medication_info_title;
            TextView egaMedicationTrackingMedicationInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationTrackingMedicationInfoTitle == null) {
                break missingId;
            }

            // The root cast is unchecked, so a root of another view class throws
            // ClassCastException.
            return new EgaMedicationTrackingMedicationInfoBinding((LinearLayout) rootView,
                    egaMedicationTrackingMedicationInfoDosage, egaMedicationTrackingMedicationInfoHints,
                    egaMedicationTrackingMedicationInfoTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
