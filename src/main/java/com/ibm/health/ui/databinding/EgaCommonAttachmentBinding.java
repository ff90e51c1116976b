/*
 * Holds typed references to the views of the attachment layout: two titles, a type row and the
 * container that holds attachments. inflate creates the view tree and passes it to bind. bind
 * checks the four required children in order and then treats the root itself as the root
 * LinearLayout. If any child is missing, bind throws a NullPointerException with that child's
 * resource name instead of returning a partly filled binding.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView egaAttachmentRightTitle;

  @NonNull
  public final LinearLayout egaAttachmentType;

  @NonNull
  public final TextView egaAttachmentTypeLeftTitle;

  @NonNull
  public final LinearLayout egaAttachmentsContainer;

  /**
   * Same object as rootView and as the value getRoot returns, since bind casts the root once for
   * each of them.
   */
  @NonNull
  public final LinearLayout egaCommonAttachmentRootView;

  private EgaCommonAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView egaAttachmentRightTitle, @NonNull LinearLayout egaAttachmentType,
      @NonNull TextView egaAttachmentTypeLeftTitle, @NonNull LinearLayout egaAttachmentsContainer,
      @NonNull LinearLayout egaCommonAttachmentRootView) {
    this.rootView = rootView;
    this.egaAttachmentRightTitle = egaAttachmentRightTitle;
    this.egaAttachmentType = egaAttachmentType;
    this.egaAttachmentTypeLeftTitle = egaAttachmentTypeLeftTitle;
    this.egaAttachmentsContainer = egaAttachmentsContainer;
    this.egaCommonAttachmentRootView = egaCommonAttachmentRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The layout root then gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the layout params from parent while
    // leaving the attach to attachToParent. A null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.ega_common_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null leaves the labeled block early, with id still set
    // to that view's id.
    missingId: {
      id = R.id.ega_attachment_right_title;
      TextView egaAttachmentRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentRightTitle == null) {
        break missingId;
      }

      id = R.id.ega_attachment_type;
      LinearLayout egaAttachmentType = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentType == null) {
        break missingId;
      }

      id = R.id.ega_attachment_type_left_title;
      TextView egaAttachmentTypeLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentTypeLeftTitle == null) {
        break missingId;
      }

      id = R.id.ega_attachments_container;
      LinearLayout egaAttachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAttachmentsContainer == null) {
        break missingId;
      }

      // Here the root cast comes after all lookups, so a missing child is reported first. A wrong
      // root type surfaces as ClassCastException only when every child is present.
      LinearLayout egaCommonAttachmentRootView = (LinearLayout) rootView;

      return new EgaCommonAttachmentBinding((LinearLayout) rootView, egaAttachmentRightTitle,
          egaAttachmentType, egaAttachmentTypeLeftTitle, egaAttachmentsContainer,
          egaCommonAttachmentRootView);
    }
    // getResourceName turns the numeric id back into its resource name, so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
