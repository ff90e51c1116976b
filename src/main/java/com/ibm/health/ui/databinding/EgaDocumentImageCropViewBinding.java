/*
 * Binds the document crop layout, whose FrameLayout root holds an image view and a PolygonView.
 * Unlike the bindings that fill a parent, inflate creates a fresh root and adds it to parent only
 * when asked. bind casts that root to FrameLayout and exposes it both through getRoot and as
 * sourceFrame.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;
import com.ibm.health.ui.camera.PolygonView;

/**
 * A view binding class for the view: {@code R.layout.ega_document_image_crop_view}.
 */
public final class EgaDocumentImageCropViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PolygonView polygonView;

    @NonNull
    public final FrameLayout sourceFrame;

    @NonNull
    public final ImageView sourceImageView;

    private EgaDocumentImageCropViewBinding(@NonNull FrameLayout rootView,
            @NonNull PolygonView polygonView, @NonNull FrameLayout sourceFrame,
            @NonNull ImageView sourceImageView) {
        this.rootView = rootView;
        this.polygonView = polygonView;
        this.sourceFrame = sourceFrame;
        this.sourceImageView = sourceImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaDocumentImageCropViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaDocumentImageCropViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflater only uses parent, when one is given, to
        // build layout params. Attaching is done separately below, so the same root is bound
        // whether or not it is added.
        View root = inflater.inflate(R.layout.ega_document_image_crop_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaDocumentImageCropViewBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.polygonView;
            PolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
            if (polygonView == null) {
                break missingId;
            }

            // sourceFrame is the root itself, not a child, so it needs no lookup and cannot be
            // missing. The cast throws ClassCastException if bind is handed a view that is not a
            // FrameLayout.
            FrameLayout sourceFrame = (FrameLayout) rootView;

            id = R.id.sourceImageView;
            ImageView sourceImageView = ViewBindings.findChildViewById(rootView, id);
            if (sourceImageView == null) {
                break missingId;
            }

            return new EgaDocumentImageCropViewBinding((FrameLayout) rootView, polygonView,
                    sourceFrame, sourceImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
