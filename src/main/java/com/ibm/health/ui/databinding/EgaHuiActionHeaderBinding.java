/*
 * Binds the action header layout, a LinearLayout root holding eight views: title text and title
 * image, a description text inside its own ConstraintLayout, an info icon, a popup menu, an info
 * block and a bottom space. inflate creates a detached root, adds it to parent when asked, and
 * passes it to bind. bind resolves the eight children in a fixed order through
 * ViewBindings.findChildViewById, reports the first absent one by resource name, and only then
 * casts the root. The fields are final and assigned once, so a view later removed or replaced in
 * the tree stays referenced here.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiHeaderInfoBlock;
import com.ibm.health.ui.R;
import com.ibm.health.ui.popupmenu.EgaPopupMenu;

/**
 * A view binding class for the view: {@code R.layout.ega_hui_action_header}.
 */
public final class EgaHuiActionHeaderBinding implements ViewBinding {
    /**
     * The root of the inflated tree, distinct from parent; getRoot returns it so the caller can
     * add or inspect it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HuiHeaderInfoBlock egaHuiActionHeaderInfoBlock;

    @NonNull
    public final Space huiActionHeaderBottomSpacing;

    @NonNull
    public final TextView huiActionHeaderDescription;

    /**
     * The description text and its ConstraintLayout are bound as separate fields, so code can act
     * on the container without reaching into it for the text.
     */
    @NonNull
    public final ConstraintLayout huiActionHeaderDescriptionView;

    @NonNull
    public final ImageView huiActionHeaderInfo;

    @NonNull
    public final EgaPopupMenu huiActionHeaderMenu;

    @NonNull
    public final TextView huiActionHeaderTitle;

    @NonNull
    public final ImageView huiActionHeaderTitleImage;

    private EgaHuiActionHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull HuiHeaderInfoBlock egaHuiActionHeaderInfoBlock,
            @NonNull Space huiActionHeaderBottomSpacing,
            @NonNull TextView huiActionHeaderDescription,
            @NonNull ConstraintLayout huiActionHeaderDescriptionView,
            @NonNull ImageView huiActionHeaderInfo, @NonNull EgaPopupMenu huiActionHeaderMenu,
            @NonNull TextView huiActionHeaderTitle, @NonNull ImageView huiActionHeaderTitleImage) {
        this.rootView = rootView;
        this.egaHuiActionHeaderInfoBlock = egaHuiActionHeaderInfoBlock;
        this.huiActionHeaderBottomSpacing = huiActionHeaderBottomSpacing;
        this.huiActionHeaderDescription = huiActionHeaderDescription;
        this.huiActionHeaderDescriptionView = huiActionHeaderDescriptionView;
        this.huiActionHeaderInfo = huiActionHeaderInfo;
        this.huiActionHeaderMenu = huiActionHeaderMenu;
        this.huiActionHeaderTitle = huiActionHeaderTitle;
        this.huiActionHeaderTitleImage = huiActionHeaderTitleImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaHuiActionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the returned root
        // carries no container-derived layout params until it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaHuiActionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps a single path into bind
        // whether or not the view is attached.
        View root = inflater.inflate(R.layout.ega_hui_action_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaHuiActionHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // The order matters only for the error message: if the menu and the title were both
        // absent, the menu's ID is reported because it is checked earlier.
        missingId: {
            id = R.id.ega_hui_action_header_info_block;
            HuiHeaderInfoBlock egaHuiActionHeaderInfoBlock = ViewBindings.findChildViewById(rootView, id);
            if (egaHuiActionHeaderInfoBlock == null) {
                break missingId;
            }

            id = R.id.hui_action_header_bottom_spacing;
            Space huiActionHeaderBottomSpacing = ViewBindings.findChildViewById(rootView, id);
            if (huiActionHeaderBottomSpacing == null) {
                break missingId;
            }

            id = R.id.hui_action_header_description;
            TextView huiActionHeaderDescription = ViewBindings.findChildViewById(rootView, id);
            if (huiActionHeaderDescription == null) {
                break missingId;
            }

            id = R.id.hui_action_header_description_view;
            ConstraintLayout huiActionHeaderDescriptionView = ViewBindings.findChildViewById(rootView, id);
            if (huiActionHeaderDescriptionView == null) {
                break missingId;
            }

            id = R.id.hui_action_header_info;
            ImageView huiActionHeaderInfo = ViewBindings.findChildViewById(rootView, id);
            if (huiActionHeaderInfo == null) {
                break missingId;
            }

            id = R.id.hui_action_header_menu;
            // The lookup is generic, so a view under this ID that is not an EgaPopupMenu fails
            // with ClassCastException at this assignment rather than returning null.
            EgaPopupMenu huiActionHeaderMenu = ViewBindings.findChildViewById(rootView, id);
            if (huiActionHeaderMenu == null) {
                break missingId;
            }

            id = R.id.hui_action_header_title;
            TextView huiActionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (huiActionHeaderTitle == null) {
                break missingId;
            }

            id = R.id.hui_action_header_title_image;
            ImageView huiActionHeaderTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (huiActionHeaderTitleImage == null) {
                break missingId;
            }

            return new EgaHuiActionHeaderBinding((LinearLayout) rootView, egaHuiActionHeaderInfoBlock,
                    huiActionHeaderBottomSpacing, huiActionHeaderDescription,
                    huiActionHeaderDescriptionView, huiActionHeaderInfo, huiActionHeaderMenu,
                    huiActionHeaderTitle, huiActionHeaderTitleImage);
        }
        // Reached only after a break, with id still holding the ID of the failed lookup; the
        // NullPointerException carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
