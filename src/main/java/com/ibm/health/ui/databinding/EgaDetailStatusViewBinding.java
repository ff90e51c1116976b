/*
 * Binds the four child views of the detail status layout, giving callers typed access to the
 * description and repeat-transfer texts, the icon and a layout guideline. inflate adds the
 * layout's views to the given parent and then binds that parent, so the parent doubles as the
 * root. bind can also be called on its own for a view that already holds these children. Lookups
 * run in a fixed order and stop at the first missing ID, which is reported by resource name in a
 * NullPointerException.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * A view binding class for the view: {@code R.layout.ega_detail_status_view}.
 */
public final class EgaDetailStatusViewBinding implements ViewBinding {
    /**
     * The container passed in, which holds the children below; getRoot returns it unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView egaDetailStatusDescription;

    @NonNull
    public final Guideline egaDetailStatusGuideline;

    @NonNull
    public final ImageView egaDetailStatusIcon;

    @NonNull
    public final TextView egaDetailStatusRepeatTransfer;

    private EgaDetailStatusViewBinding(@NonNull View rootView,
            @NonNull TextView egaDetailStatusDescription,
            @NonNull Guideline egaDetailStatusGuideline, @NonNull ImageView egaDetailStatusIcon,
            @NonNull TextView egaDetailStatusRepeatTransfer) {
        this.rootView = rootView;
        this.egaDetailStatusDescription = egaDetailStatusDescription;
        this.egaDetailStatusGuideline = egaDetailStatusGuideline;
        this.egaDetailStatusIcon = egaDetailStatusIcon;
        this.egaDetailStatusRepeatTransfer = egaDetailStatusRepeatTransfer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaDetailStatusViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null parent and no attach flag attaches the views to parent, which
        // is why bind is handed parent rather than the inflater's return value.
        inflater.inflate(R.layout.ega_detail_status_view, parent);
        return bind(parent);
    }

    @NonNull
    public static EgaDetailStatusViewBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // ViewBindings.findChildViewById searches the children of rootView, so rootView itself
        // never counts as a match even if it carries one of these IDs. A null from any lookup
        // jumps past the return to the error path.
        missingId: {
            id = R.id.ega_detail_status_description;
            TextView egaDetailStatusDescription = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailStatusDescription == null) {
                break missingId;
            }

            id = R.id.ega_detail_status_guideline;
            Guideline egaDetailStatusGuideline = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailStatusGuideline == null) {
                break missingId;
            }

            id = R.id.ega_detail_status_icon;
            ImageView egaDetailStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailStatusIcon == null) {
                break missingId;
            }

            id = R.id.ega_detail_status_repeat_transfer;
            TextView egaDetailStatusRepeatTransfer = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailStatusRepeatTransfer == null) {
                break missingId;
            }

            return new EgaDetailStatusViewBinding(rootView, egaDetailStatusDescription,
                    egaDetailStatusGuideline, egaDetailStatusIcon, egaDetailStatusRepeatTransfer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
