/*
 * Binds the year picker dialog layout, a LinearLayout root with a title and a HuiRecyclerView
 * list. inflate creates the layout, attaches it to the parent only on request and delegates to
 * bind. bind finds the list and title by ID and, if either is absent, throws an exception naming
 * the resource.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.R;

public final class EgaYearPickerDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HuiRecyclerView egaYearPickerList;

    @NonNull
    public final TextView egaYearPickerTitle;

    private EgaYearPickerDialogBinding(@NonNull LinearLayout rootView,
            @NonNull HuiRecyclerView egaYearPickerList, @NonNull TextView egaYearPickerTitle) {
        this.rootView = rootView;
        this.egaYearPickerList = egaYearPickerList;
        this.egaYearPickerTitle = egaYearPickerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaYearPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaYearPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the explicit addView below does, and it requires parent
        // to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ega_year_picker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaYearPickerDialogBinding bind(@NonNull View rootView) {
        int id;
        // The list is looked up before the title, so a layout lacking both reports
        // ega_year_picker_list; id is left holding whichever lookup failed.
        missingId:
        {
            id = R.id.ega_year_picker_list;
            HuiRecyclerView egaYearPickerList = ViewBindings.findChildViewById(rootView, id);
            if (egaYearPickerList == null) {
                break missingId;
            }
            id = R.id.ega_year_picker_title;
            TextView egaYearPickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (egaYearPickerTitle == null) {
                break missingId;
            }
            // The cast to LinearLayout runs only after both children are found, so a root of
            // another type that has both views fails with a ClassCastException.
            return new EgaYearPickerDialogBinding((LinearLayout) rootView, egaYearPickerList,
                    egaYearPickerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
