/*
 * Binds the single-row year picker item, whose layout root is itself a TextView, so there are no
 * children to look up and the root is the only view exposed.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

public final class EgaYearPickerItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private EgaYearPickerItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaYearPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaYearPickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ega_year_picker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaYearPickerItemBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, the only checks are this null test, which names
        // "rootView" in its message, and the cast to TextView below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new EgaYearPickerItemBinding((TextView) rootView);
    }
}
