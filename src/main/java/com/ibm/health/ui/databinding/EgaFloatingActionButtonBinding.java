/*
 * Binds the floating action button layout, exposing its icon and text label. The layout is
 * inflated into the caller's parent, and that parent becomes the binding root, so the button's
 * children live directly inside whatever container is passed in.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * A view binding class for the view: {@code R.layout.ega_floating_action_button}.
 */
public final class EgaFloatingActionButtonBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, so getRoot returns that container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView egaFabIcon;

    @NonNull
    public final TextView egaFabText;

    private EgaFloatingActionButtonBinding(@NonNull View rootView, @NonNull ImageView egaFabIcon,
            @NonNull TextView egaFabText) {
        this.rootView = rootView;
        this.egaFabIcon = egaFabIcon;
        this.egaFabText = egaFabText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaFloatingActionButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflation, because this layout can only be bound
        // through a container.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.ega_floating_action_button, parent);
        return bind(parent);
    }

    @NonNull
    public static EgaFloatingActionButtonBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Only two IDs are checked; if both are missing, the icon's ID is the one named in the
        // exception because it is looked up first.
        missingId: {
            id = R.id.ega_fab_icon;
            ImageView egaFabIcon = ViewBindings.findChildViewById(rootView, id);
            if (egaFabIcon == null) {
                break missingId;
            }

            id = R.id.ega_fab_text;
            TextView egaFabText = ViewBindings.findChildViewById(rootView, id);
            if (egaFabText == null) {
                break missingId;
            }

            return new EgaFloatingActionButtonBinding(rootView, egaFabIcon, egaFabText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
