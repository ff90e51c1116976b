/*
 * Binds the document image viewer layout: a LinearLayout root holding a toolbar with its title
 * text, a Lottie loading animation and a SubsamplingScaleImageView for the image. inflate builds a
 * detached root, optionally adds it to a parent, and hands it to bind. bind resolves the four
 * children in order and casts the root to LinearLayout. A missing child ends binding with a
 * NullPointerException naming its resource, so a layout edit that drops or renames one of these
 * IDs fails at bind time rather than later.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ibm.health.ui.R;

/**
 * A view binding class for the view: {@code R.layout.ega_document_image_viewer_fragment}.
 */
public final class EgaDocumentImageViewerFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView egaToolbarTitle;

    @NonNull
    public final LottieAnimationView epaLoadingAnimation;

    @NonNull
    public final SubsamplingScaleImageView huiImageViewerImage;

    @NonNull
    public final Toolbar huiImageViewerToolbar;

    private EgaDocumentImageViewerFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView egaToolbarTitle,
            @NonNull LottieAnimationView epaLoadingAnimation, @NonNull SubsamplingScaleImageView huiImageViewerImage,
            @NonNull Toolbar huiImageViewerToolbar) {
        this.rootView = rootView;
        this.egaToolbarTitle = egaToolbarTitle;
        this.epaLoadingAnimation = epaLoadingAnimation;
        this.huiImageViewerImage = huiImageViewerImage;
        this.huiImageViewerToolbar = huiImageViewerToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout, narrowing ViewBinding's View return type so callers need no cast.
        return rootView;
    }

    @NonNull
    public static EgaDocumentImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The convenience form with no parent, so the root gets no parent-derived layout params
        // and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaDocumentImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. If attachToParent is true, parent must
        // be non-null for the addView below.
        View root = inflater.inflate(R.layout.ega_document_image_viewer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaDocumentImageViewerFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.ega_toolbar_title;
            TextView egaToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (egaToolbarTitle == null) {
                break missingId;
            }

            id = R.id.epa_loading_animation;
            LottieAnimationView epaLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (epaLoadingAnimation == null) {
                break missingId;
            }

            id = R.id.hui_image_viewer_image;
            SubsamplingScaleImageView huiImageViewerImage = ViewBindings.findChildViewById(rootView, id);
            if (huiImageViewerImage == null) {
                break missingId;
            }

            id = R.id.hui_image_viewer_toolbar;
            Toolbar huiImageViewerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (huiImageViewerToolbar == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root of the wrong type
            // fails with ClassCastException only when every ID is present.
            return new EgaDocumentImageViewerFragmentBinding((LinearLayout) rootView, egaToolbarTitle,
                    epaLoadingAnimation, huiImageViewerImage, huiImageViewerToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
