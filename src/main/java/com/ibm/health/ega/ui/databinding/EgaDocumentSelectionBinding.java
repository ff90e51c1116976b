/*
 * Binds the document selection layout, a LinearLayout with one FrameLayout container child.
 * inflate builds the tree and passes the root to bind. bind finds the container by id and returns
 * a holder, or throws a NullPointerException naming the id when it is absent.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaDocumentSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout egaDocumentSelectionContainer;

  private EgaDocumentSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout egaDocumentSelectionContainer) {
    this.rootView = rootView;
    this.egaDocumentSelectionContainer = egaDocumentSelectionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDocumentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the returned view is the layout root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.ega_document_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup means a break here always leaves id at the container's resource id.
    missingId: {
      id = R.id.ega_document_selection_container;
      FrameLayout egaDocumentSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentSelectionContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new EgaDocumentSelectionBinding((LinearLayout) rootView, egaDocumentSelectionContainer
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
