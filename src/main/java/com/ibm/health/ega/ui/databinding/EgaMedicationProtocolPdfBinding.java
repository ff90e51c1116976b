/*
 * Binds a layout whose root is a LinearLayout holding one HuiAttachment, and exposes that
 * attachment as a field. Both inflate overloads end in bind. bind looks the attachment up by id
 * and throws a NullPointerException naming the id if it is absent. Otherwise it wraps the root and
 * the attachment in a new instance whose fields are final.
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

public final class EgaMedicationProtocolPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiAttachment egaMedicationProtocolPdfAttachment;

  private EgaMedicationProtocolPdfBinding(@NonNull LinearLayout rootView,
      @NonNull HuiAttachment egaMedicationProtocolPdfAttachment) {
    this.rootView = rootView;
    this.egaMedicationProtocolPdfAttachment = egaMedicationProtocolPdfAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationProtocolPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationProtocolPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; the addView below does the
    // attaching, and if attachToParent is true while parent is null, that addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ega_medication_protocol_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationProtocolPdfBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ega_medication_protocol_pdf_attachment;
      HuiAttachment egaMedicationProtocolPdfAttachment = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationProtocolPdfAttachment == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound root is not a LinearLayout.
      return new EgaMedicationProtocolPdfBinding((LinearLayout) rootView,
          egaMedicationProtocolPdfAttachment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
