/*
 * Wraps the anamnesis PDF layout so callers reach its one HuiAttachment, under a LinearLayout
 * root, through a typed field instead of looking it up. Either inflate overload loads the layout
 * and passes the root to bind. bind resolves the attachment by id once and throws if it is absent.
 * getRoot then hands back that same root for placing in a parent.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiAttachment;

public final class EgaAnamnesisPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiAttachment egaAnamnesePdfAttachment;

  private EgaAnamnesisPdfBinding(@NonNull LinearLayout rootView,
      @NonNull HuiAttachment egaAnamnesePdfAttachment) {
    this.rootView = rootView;
    this.egaAnamnesePdfAttachment = egaAnamnesePdfAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params suited to that
    // parent. Attaching is done by hand below, so with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.ega_anamnesis_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisPdfBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ega_anamnese_pdf_attachment;
      HuiAttachment egaAnamnesePdfAttachment = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesePdfAttachment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new EgaAnamnesisPdfBinding((LinearLayout) rootView, egaAnamnesePdfAttachment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
