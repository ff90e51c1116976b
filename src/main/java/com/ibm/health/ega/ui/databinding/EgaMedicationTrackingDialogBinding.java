/*
 * Wraps the medication tracking dialog layout, a LinearLayout with a title, a subtitle, a list
 * container and confirm and decline buttons. Callers get the binding from either inflate overload
 * or by passing an existing view to bind. bind finds each child by ID in a fixed order and throws
 * at the first missing one, so a returned binding always holds all five views.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaMedicationTrackingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both buttons are AppCompatButton and differ only by the ID each was found under; the decline
     * button is a separate field below.
     */
    @NonNull
    public final AppCompatButton egaMedicationTrackingDialogButtonConfirm;

    @NonNull
    public final AppCompatButton egaMedicationTrackingDialogButtonDecline;

    /**
     * Only the container itself is looked up; bind checks nothing inside it.
     */
    @NonNull
    public final LinearLayout egaMedicationTrackingDialogList;

    @NonNull
    public final TextView egaMedicationTrackingDialogSubtitle;

    @NonNull
    public final TextView egaMedicationTrackingDialogTitle;

    /**
     * Only reached from bind after all five lookups returned non-null; each view is stored as
     * given.
     */
    private EgaMedicationTrackingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton egaMedicationTrackingDialogButtonConfirm,
            @NonNull AppCompatButton egaMedicationTrackingDialogButtonDecline,
            @NonNull LinearLayout egaMedicationTrackingDialogList,
            @NonNull TextView egaMedicationTrackingDialogSubtitle,
            @NonNull TextView egaMedicationTrackingDialogTitle) {
        this.rootView = rootView;
        this.egaMedicationTrackingDialogButtonConfirm = egaMedicationTrackingDialogButtonConfirm;
        this.egaMedicationTrackingDialogButtonDecline = egaMedicationTrackingDialogButtonDecline;
        this.egaMedicationTrackingDialogList = egaMedicationTrackingDialogList;
        this.egaMedicationTrackingDialogSubtitle = egaMedicationTrackingDialogSubtitle;
        this.egaMedicationTrackingDialogTitle = egaMedicationTrackingDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaMedicationTrackingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaMedicationTrackingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params; attaching is done
        // by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ega_medication_tracking_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaMedicationTrackingDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it still holds the missing view's
        // ID; for example, with both buttons present but no list, id is left at
        // R.id.ega_medication_tracking_dialog_list and the subtitle and title lookups are skipped.
        missingId: {
            id = R.id.ega_medication_tracking_dialog_button_confirm;
            // The generic lookup casts to the declared type on assignment, so a view of another
            // class under this ID throws ClassCastException rather than the missing-view error.
            AppCompatButton egaMedicationTrackingDialogButtonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationTrackingDialogButtonConfirm == null) {
                break missingId;
            }

            id = R.id.ega_medication_tracking_dialog_button_decline;
            AppCompatButton egaMedicationTrackingDialogButtonDecline = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationTrackingDialogButtonDecline == null) {
                break missingId;
            }

            id = R.id.ega_medication_tracking_dialog_list;
            LinearLayout egaMedicationTrackingDialogList = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationTrackingDialogList == null) {
                break missingId;
            }

            id = R.id.ega_medication_tracking_dialog_subtitle;
            TextView egaMedicationTrackingDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationTrackingDialogSubtitle == null) {
                break missingId;
            }

            id = R.id.ega_medication_tracking_dialog_title;
            TextView egaMedicationTrackingDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (egaMedicationTrackingDialogTitle == null) {
                break missingId;
            }

            // The root cast is unchecked: a root that is not a LinearLayout throws
            // ClassCastException.
            return new EgaMedicationTrackingDialogBinding((LinearLayout) rootView,
                    egaMedicationTrackingDialogButtonConfirm, egaMedicationTrackingDialogButtonDecline,
                    egaMedicationTrackingDialogList, egaMedicationTrackingDialogSubtitle,
                    egaMedicationTrackingDialogTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
