/*
 * Wraps the medication section header layout, a ConstraintLayout with an icon and two text views,
 * and gives callers typed, non-null references to those children. Both inflate overloads end in
 * bind, and an existing view can also be passed to bind directly. bind looks the children up by ID
 * in a fixed order and stops at the first missing one, so a returned binding always holds all
 * three views.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaMedicationSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivActiveMedicationIcon;

    @NonNull
    public final TextView tvActiveMedicationHeader;

    @NonNull
    public final TextView tvActiveMedicationTime;

    /**
     * Only reached from bind after every lookup returned non-null; the views are stored as given.
     */
    private EgaMedicationSectionHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivActiveMedicationIcon, @NonNull TextView tvActiveMedicationHeader,
            @NonNull TextView tvActiveMedicationTime) {
        this.rootView = rootView;
        this.ivActiveMedicationIcon = ivActiveMedicationIcon;
        this.tvActiveMedicationHeader = tvActiveMedicationHeader;
        this.tvActiveMedicationTime = tvActiveMedicationTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaMedicationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaMedicationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params; attaching is
        // left to addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ega_medication_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaMedicationSectionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break id still names the missing view;
        // for example a missing header text leaves id at R.id.tv_active_medication_header, and the
        // time lookup never runs.
        missingId: {
            id = R.id.iv_active_medication_icon;
            ImageView ivActiveMedicationIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivActiveMedicationIcon == null) {
                break missingId;
            }

            id = R.id.tv_active_medication_header;
            TextView tvActiveMedicationHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvActiveMedicationHeader == null) {
                break missingId;
            }

            id = R.id.tv_active_medication_time;
            TextView tvActiveMedicationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvActiveMedicationTime == null) {
                break missingId;
            }

            // The cast is unchecked, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view error.
            return new EgaMedicationSectionHeaderBinding((ConstraintLayout) rootView,
                    ivActiveMedicationIcon, tvActiveMedicationHeader, tvActiveMedicationTime);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows the layout ID rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
