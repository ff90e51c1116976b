/*
 * Wraps a layout whose root is itself a TextView, so the binding exposes only that root and bind
 * does no child lookups.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;

public final class EgaMedicationSelfAddedSectionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private EgaMedicationSelfAddedSectionBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaMedicationSelfAddedSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaMedicationSelfAddedSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; attaching goes through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ega_medication_self_added_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaMedicationSelfAddedSectionBinding bind(@NonNull View rootView) {
        // With no ID lookup to fail, a null root is rejected here, with the parameter name as the
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is unchecked: a root of any other view class throws ClassCastException.
        return new EgaMedicationSelfAddedSectionBinding((TextView) rootView);
    }
}
