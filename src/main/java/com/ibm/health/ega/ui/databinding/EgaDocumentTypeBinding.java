/*
 * Wraps the ega_document_type layout, a LinearLayout root with a single required FrameLayout list
 * container. inflate delegates to bind, which either returns the holder with both views or throws
 * naming the missing container, so a binding never holds a null view.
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

public final class EgaDocumentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout egaDocumentTypeListContainer;

  private EgaDocumentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout egaDocumentTypeListContainer) {
    this.rootView = rootView;
    this.egaDocumentTypeListContainer = egaDocumentTypeListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDocumentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes layout params. addView below attaches
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.ega_document_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentTypeBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, leaving this block early always means id is
    // ega_document_type_list_container.
    missingId: {
      id = R.id.ega_document_type_list_container;
      FrameLayout egaDocumentTypeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentTypeListContainer == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root type makes bind throw
      // ClassCastException.
      return new EgaDocumentTypeBinding((LinearLayout) rootView, egaDocumentTypeListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
