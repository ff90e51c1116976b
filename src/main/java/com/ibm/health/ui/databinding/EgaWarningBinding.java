/*
 * Wraps the warning layout's views in one object holding a details container, an icon and two text
 * views, found by ID. inflate adds the layout's views straight into the given parent and then
 * calls bind on that parent, so the parent itself becomes the root. bind can also be called on any
 * view that already contains those four IDs. A missing ID fails in bind with an exception naming
 * the resource, so a returned binding never has a null field.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaWarningBinding implements ViewBinding {
    /**
     * Holds whatever view bind was given; after inflate this is the caller's parent, not a view
     * created by this class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout egaWarningDetails;

    @NonNull
    public final ImageView egaWarningIcon;

    @NonNull
    public final TextView egaWarningSubtitle;

    @NonNull
    public final TextView egaWarningTitle;

    private EgaWarningBinding(@NonNull View rootView, @NonNull LinearLayout egaWarningDetails,
            @NonNull ImageView egaWarningIcon, @NonNull TextView egaWarningSubtitle,
            @NonNull TextView egaWarningTitle) {
        this.rootView = rootView;
        this.egaWarningDetails = egaWarningDetails;
        this.egaWarningIcon = egaWarningIcon;
        this.egaWarningSubtitle = egaWarningSubtitle;
        this.egaWarningTitle = egaWarningTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaWarningBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected up front with the message "parent", since the layout has no
        // other root to attach to or search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why the
        // following bind searches parent rather than a returned view.
        inflater.inflate(R.layout.ega_warning, parent);
        return bind(parent);
    }

    @NonNull
    public static EgaWarningBinding bind(@NonNull View rootView) {
        // id is assigned just before each lookup, so when a lookup fails and breaks out of the
        // block it still holds the ID that was not found. The checks run in field order, so if
        // both the icon and the title are absent the message names the icon.
        int id;
        missingId:
        {
            id = R.id.ega_warning_details;
            LinearLayout egaWarningDetails = ViewBindings.findChildViewById(rootView, id);
            if (egaWarningDetails == null) {
                break missingId;
            }
            id = R.id.ega_warning_icon;
            ImageView egaWarningIcon = ViewBindings.findChildViewById(rootView, id);
            if (egaWarningIcon == null) {
                break missingId;
            }
            id = R.id.ega_warning_subtitle;
            TextView egaWarningSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (egaWarningSubtitle == null) {
                break missingId;
            }
            id = R.id.ega_warning_title;
            TextView egaWarningTitle = ViewBindings.findChildViewById(rootView, id);
            if (egaWarningTitle == null) {
                break missingId;
            }
            return new EgaWarningBinding(rootView, egaWarningDetails, egaWarningIcon, egaWarningSubtitle,
                    egaWarningTitle);
        }
        // getResourceName turns the saved numeric ID into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
