/*
 * Wraps the ega_document_source layout, whose root is a LinearLayout holding one required
 * FrameLayout list container. Both inflate overloads finish by calling bind. So whether the view
 * is freshly inflated or already exists, the same lookup and missing-view check decide whether a
 * binding is returned or an exception is thrown.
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

public final class EgaDocumentSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout egaDocumentSourceListContainer;

  private EgaDocumentSourceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout egaDocumentSourceListContainer) {
    this.rootView = rootView;
    this.egaDocumentSourceListContainer = egaDocumentSourceListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDocumentSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent for layout params. Attaching
    // is done by addView below, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ega_document_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentSourceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block keeps id set to the ID that failed, so the single throw
    // after it names the right view.
    missingId: {
      id = R.id.ega_document_source_list_container;
      FrameLayout egaDocumentSourceListContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentSourceListContainer == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new EgaDocumentSourceBinding((LinearLayout) rootView, egaDocumentSourceListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
