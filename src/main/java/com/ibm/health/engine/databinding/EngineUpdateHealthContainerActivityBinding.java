/*
 * Binds engine_update_health_container_activity, a LinearLayout holding a logo, headline, text, a
 * primary button, a skip control and a contact link. The two inflate overloads build the tree and
 * call bind. bind looks up all six children by id in alphabetical order of their fields and
 * constructs the binding only when every one is present. Otherwise it throws, naming the first id
 * it failed to find.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiLinkTextView;

/**
 * View binding helper class for engine_update_health_container_activity.
 */
@SuppressWarnings("all")
public final class EngineUpdateHealthContainerActivityBinding implements ViewBinding {
    /**
     * The LinearLayout passed to bind, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final HuiLinkTextView contact;

    @NonNull
    public final TextView headline;

    @NonNull
    public final ImageView logo;

    /**
     * Typed as a TextView even though its id names a button, so callers attach click handling
     * through the TextView API.
     */
    @NonNull
    public final TextView skipButton;

    @NonNull
    public final TextView text;

    private EngineUpdateHealthContainerActivityBinding(
            @NonNull LinearLayout rootView, @NonNull MaterialButton button,
            @NonNull HuiLinkTextView contact, @NonNull TextView headline, @NonNull ImageView logo,
            @NonNull TextView skipButton, @NonNull TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.contact = contact;
        this.headline = headline;
        this.logo = logo;
        this.skipButton = skipButton;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EngineUpdateHealthContainerActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EngineUpdateHealthContainerActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView attaches the root when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.engine_update_health_container_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EngineUpdateHealthContainerActivityBinding bind(@NonNull View rootView) {
        // id holds each id as it is tried, so the exception names the first absent view in this
        // order: button, contact, headline, logo, skipButton, text.
        int id;
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.contact;
            HuiLinkTextView contact = ViewBindings.findChildViewById(rootView, id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.skipButton;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all six lookups succeed; a root of another
            // type throws ClassCastException here.
            return new EngineUpdateHealthContainerActivityBinding((LinearLayout) rootView, button,
                    contact, headline, logo, skipButton, text);
        }
        // Reached only through a break; getResourceName turns id into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
