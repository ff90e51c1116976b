/*
 * Binds the detail view frame, which exposes a header, a detail card, a status view and two linear
 * layouts as typed fields. Three of those fields use this module's own view classes, so the layout
 * must declare those exact types under the matching IDs or the assignment after the generic lookup
 * fails with ClassCastException. inflate fills a given parent, and bind resolves every child from
 * it in a fixed order, throwing on the first absent ID.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiDetailCard;
import com.ibm.health.ui.HuiDetailStatusView;
import com.ibm.health.ui.R;
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader;

/**
 * A view binding class for the view: {@code R.layout.ega_detail_view_frame}.
 */
public final class EgaDetailViewFrameBinding implements ViewBinding {
    /**
     * Set to the parent given to inflate, so getRoot hands back the caller's container rather than
     * a new view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final HuiDetailCard egaDetailCard;

    @NonNull
    public final HuiDetailStatusView egaDetailStatusView;

    @NonNull
    public final LinearLayout egaDetailViewContent;

    @NonNull
    public final LinearLayout egaDetailViewLayout;

    @NonNull
    public final EgaDetailViewHeader egaDvHeader;

    private EgaDetailViewFrameBinding(@NonNull View rootView,
            @NonNull HuiDetailCard egaDetailCard, @NonNull HuiDetailStatusView egaDetailStatusView,
            @NonNull LinearLayout egaDetailViewContent, @NonNull LinearLayout egaDetailViewLayout,
            @NonNull EgaDetailViewHeader egaDvHeader) {
        this.rootView = rootView;
        this.egaDetailCard = egaDetailCard;
        this.egaDetailStatusView = egaDetailStatusView;
        this.egaDetailViewContent = egaDetailViewContent;
        this.egaDetailViewLayout = egaDetailViewLayout;
        this.egaDvHeader = egaDvHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaDetailViewFrameBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // parent both receives the inflated children and becomes the binding's root. If parent
        // already held a view with one of these IDs, that earlier child can be found before the
        // newly inflated one, because the search walks the children in order.
        inflater.inflate(R.layout.ega_detail_view_frame, parent);
        return bind(parent);
    }

    @NonNull
    public static EgaDetailViewFrameBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // The five lookups run in the order written, so when several views are absent the reported
        // ID is the earliest in this sequence; for example, a missing card masks a missing header.
        missingId: {
            id = R.id.ega_detail_card;
            HuiDetailCard egaDetailCard = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailCard == null) {
                break missingId;
            }

            id = R.id.ega_detail_status_view;
            HuiDetailStatusView egaDetailStatusView = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailStatusView == null) {
                break missingId;
            }

            id = R.id.ega_detail_view_content;
            LinearLayout egaDetailViewContent = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailViewContent == null) {
                break missingId;
            }

            id = R.id.ega_detail_view_layout;
            LinearLayout egaDetailViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailViewLayout == null) {
                break missingId;
            }

            id = R.id.ega_dv_header;
            EgaDetailViewHeader egaDvHeader = ViewBindings.findChildViewById(rootView, id);
            if (egaDvHeader == null) {
                break missingId;
            }

            return new EgaDetailViewFrameBinding(rootView, egaDetailCard, egaDetailStatusView,
                    egaDetailViewContent, egaDetailViewLayout, egaDvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
