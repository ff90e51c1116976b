/*
 * Holds typed references to the views of an attachment preview row: action icon, end container,
 * created text, file name, image and a new marker. inflate creates the tree and hands it to bind.
 * bind searches the root for six children in a fixed order and fails fast with a
 * NullPointerException naming the first absent id. The root has to be a ConstraintLayout. It
 * serves both as rootView and as egaAttachmentFileContainer, so layout changes that move that
 * container away from the root would make the cast fail.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView egaAttachmentActionIcon;

  @NonNull
  public final LinearLayout egaAttachmentContainerEnd;

  @NonNull
  public final TextView egaAttachmentCreated;

  /**
   * Not a child lookup. bind fills this from the root view, so it is always the same object as
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout egaAttachmentFileContainer;

  @NonNull
  public final TextView egaAttachmentFilename;

  @NonNull
  public final ImageView egaAttachmentImage;

  @NonNull
  public final TextView egaAttachmentIsNew;

  private EgaCommonAttachmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView egaAttachmentActionIcon, @NonNull LinearLayout egaAttachmentContainerEnd,
      @NonNull TextView egaAttachmentCreated,
      @NonNull ConstraintLayout egaAttachmentFileContainer,
      @NonNull TextView egaAttachmentFilename, @NonNull ImageView egaAttachmentImage,
      @NonNull TextView egaAttachmentIsNew) {
    this.rootView = rootView;
    this.egaAttachmentActionIcon = egaAttachmentActionIcon;
    this.egaAttachmentContainerEnd = egaAttachmentContainerEnd;
    this.egaAttachmentCreated = egaAttachmentCreated;
    this.egaAttachmentFileContainer = egaAttachmentFileContainer;
    this.egaAttachmentFilename = egaAttachmentFilename;
    this.egaAttachmentImage = egaAttachmentImage;
    this.egaAttachmentIsNew = egaAttachmentIsNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added below only when attachToParent is
    // true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.ega_common_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonAttachmentPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every required lookup stores its id before the search, so a break from any of them leaves
    // the right id for the error message.
    missingId: {
      id = R.id.ega_attachment_action_icon;
      ImageView egaAttachmentActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentActionIcon == null) {
        break missingId;
      }

      id = R.id.ega_attachment_container_end;
      LinearLayout egaAttachmentContainerEnd = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentContainerEnd == null) {
        break missingId;
      }

      id = R.id.ega_attachment_created;
      TextView egaAttachmentCreated = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentCreated == null) {
        break missingId;
      }

      // The cast sits between lookups. A wrong root type is therefore reported as
      // ClassCastException only when the first three children exist, while a missing earlier child
      // still produces the missing-view message.
      ConstraintLayout egaAttachmentFileContainer = (ConstraintLayout) rootView;

      id = R.id.ega_attachment_filename;
      TextView egaAttachmentFilename = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentFilename == null) {
        break missingId;
      }

      id = R.id.ega_attachment_image;
      ImageView egaAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentImage == null) {
        break missingId;
      }

      // Last required child. When it is present, all six lookups have succeeded and the binding
      // can be built.
      id = R.id.ega_attachment_is_new;
      TextView egaAttachmentIsNew = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentIsNew == null) {
        break missingId;
      }

      return new EgaCommonAttachmentPreviewBinding((ConstraintLayout) rootView, egaAttachmentActionIcon,
          egaAttachmentContainerEnd, egaAttachmentCreated, egaAttachmentFileContainer,
          egaAttachmentFilename, egaAttachmentImage, egaAttachmentIsNew);
    }
    // Only the first missing id is reported, even if later views are also absent, because the
    // block stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
