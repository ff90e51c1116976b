/*
 * Binds a layout whose root is itself a FragmentContainerView, so the single exposed field and the
 * root are the same object. There are no child lookups and therefore no missing-view error; bind
 * only checks for null and casts.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

/**
 * A view binding class for the view: {@code R.layout.ega_fragment_container_layout}.
 */
public final class EgaFragmentContainerLayoutBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private EgaFragmentContainerLayoutBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaFragmentContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaFragmentContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The container is created detached and is added to parent only when attachToParent is
        // set; otherwise parent just supplies layout params.
        View root = inflater.inflate(R.layout.ega_fragment_container_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaFragmentContainerLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no findChildViewById call here: the field is the root itself, and the cast
        // throws ClassCastException if rootView is some other view type.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new EgaFragmentContainerLayoutBinding((FragmentContainerView) rootView,
                fragmentContainer);
    }
}
