/*
 * Binds the header-content layout: a LinearLayout root that acts as the content frame, plus an
 * action header view inside it. The inflate methods inflate the root detached, add it to a parent
 * on request, and call bind. bind casts the root and then looks up the header by id; a missing
 * header ends in a NullPointerException naming its resource. The root therefore appears twice in
 * the binding, as rootView and as the content field.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiActionHeaderView;
import com.ibm.health.ui.R;

/** Binding for layout/ega_hui_header_content.xml.*/
public final class EgaHuiHeaderContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout egaHuiActionHeaderViewFrameContent;

  @NonNull
  public final HuiActionHeaderView egaHuiActionHeaderViewFrameHeader;

  private EgaHuiHeaderContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout egaHuiActionHeaderViewFrameContent,
      @NonNull HuiActionHeaderView egaHuiActionHeaderViewFrameHeader) {
    this.rootView = rootView;
    this.egaHuiActionHeaderViewFrameContent = egaHuiActionHeaderViewFrameContent;
    this.egaHuiActionHeaderViewFrameHeader = egaHuiActionHeaderViewFrameHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiHeaderContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and does not attach, so the caller must place the returned root into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so its result is the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.ega_hui_header_content, parent, false);
    if (attachToParent) {
      // Adding to parent this way requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiHeaderContentBinding bind(@NonNull View rootView) {
    // Holds the header's id, so a failed lookup can be reported after the labeled block.
    int id;
    missingId: {
      // The root view itself is the content frame.
      LinearLayout egaHuiActionHeaderViewFrameContent = (LinearLayout) rootView;

      id = R.id.ega_hui_action_header_view_frame_header;
      // findChildViewById searches the root's descendants for the id, and the result is typed by
      // the declared variable.
      HuiActionHeaderView egaHuiActionHeaderViewFrameHeader =
          ViewBindings.findChildViewById(rootView, id);
      if (egaHuiActionHeaderViewFrameHeader == null) {
        break missingId;
      }

      // The cast root is passed as both the binding root and the content frame.
      return new EgaHuiHeaderContentBinding(egaHuiActionHeaderViewFrameContent,
          egaHuiActionHeaderViewFrameContent, egaHuiActionHeaderViewFrameHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
