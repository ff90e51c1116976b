/*
 * Holds direct references to the six child views of the detail card layout so callers need no
 * repeated lookups. The layout is inflated straight into a caller-supplied parent. bind then
 * searches that parent for each expected ID in a fixed order, and the first absent view ends
 * binding with a NullPointerException that names its resource. Callers reach the widgets through
 * public final fields, which the private constructor sets once, and reach the host container
 * through getRoot.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * A view binding class for the view: {@code R.layout.ega_detail_card}.
 */
public final class EgaDetailCardBinding implements ViewBinding {
    /**
     * The parent that received the inflated views, or whatever view was passed to bind, rather
     * than a view from inside the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CardView egaDetailCardCv;

    @NonNull
    public final Guideline egaDetailCardGuideline;

    @NonNull
    public final ImageView egaDetailCardIcon;

    @NonNull
    public final TextView egaDetailCardSubtitle;

    @NonNull
    public final TextView egaDetailCardTitle;

    @NonNull
    public final View egaSeparatorView;

    private EgaDetailCardBinding(@NonNull View rootView, @NonNull CardView egaDetailCardCv,
            @NonNull Guideline egaDetailCardGuideline, @NonNull ImageView egaDetailCardIcon,
            @NonNull TextView egaDetailCardSubtitle, @NonNull TextView egaDetailCardTitle,
            @NonNull View egaSeparatorView) {
        this.rootView = rootView;
        this.egaDetailCardCv = egaDetailCardCv;
        this.egaDetailCardGuideline = egaDetailCardGuideline;
        this.egaDetailCardIcon = egaDetailCardIcon;
        this.egaDetailCardSubtitle = egaDetailCardSubtitle;
        this.egaDetailCardTitle = egaDetailCardTitle;
        this.egaSeparatorView = egaSeparatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaDetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at run time, so a null parent is rejected here, with the
        // argument name as the message, before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the layout's views to parent.
        // That is why its return value is ignored and parent itself is bound as the root.
        inflater.inflate(R.layout.ega_detail_card, parent);
        return bind(parent);
    }

    @NonNull
    public static EgaDetailCardBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Each step stores its ID before searching, so when a break leaves the block, id holds
        // exactly the ID that was not found. For example, if the icon and the title were both
        // absent, the icon's ID is reported because it is checked first.
        missingId: {
            id = R.id.ega_detail_card_cv;
            CardView egaDetailCardCv = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailCardCv == null) {
                break missingId;
            }

            id = R.id.ega_detail_card_guideline;
            Guideline egaDetailCardGuideline = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailCardGuideline == null) {
                break missingId;
            }

            id = R.id.ega_detail_card_icon;
            ImageView egaDetailCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailCardIcon == null) {
                break missingId;
            }

            id = R.id.ega_detail_card_subtitle;
            TextView egaDetailCardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailCardSubtitle == null) {
                break missingId;
            }

            id = R.id.ega_detail_card_title;
            TextView egaDetailCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (egaDetailCardTitle == null) {
                break missingId;
            }

            id = R.id.ega_separator_view;
            View egaSeparatorView = ViewBindings.findChildViewById(rootView, id);
            if (egaSeparatorView == null) {
                break missingId;
            }

            return new EgaDetailCardBinding(rootView, egaDetailCardCv, egaDetailCardGuideline,
                    egaDetailCardIcon, egaDetailCardSubtitle, egaDetailCardTitle, egaSeparatorView);
        }
        // getResourceName turns the numeric ID into a readable package:type/name string, so the
        // message names the missing view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
