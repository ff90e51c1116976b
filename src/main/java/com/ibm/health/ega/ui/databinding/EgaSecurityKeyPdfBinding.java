/*
 * Binds the ega_security_key_pdf layout, a LinearLayout root holding three text views and an image
 * view, to final fields. The inflate overloads create the view tree and pass it to bind, which
 * looks up each child by id in a set order. The instance is built only when every lookup succeeds;
 * otherwise a NullPointerException names the first id that was not found.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaSecurityKeyPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView egaPdfHex;

  @NonNull
  public final ImageView egaPdfImage;

  @NonNull
  public final TextView egaSecurityPdfText;

  @NonNull
  public final TextView egaSecurityPdfTitle;

  private EgaSecurityKeyPdfBinding(@NonNull LinearLayout rootView, @NonNull TextView egaPdfHex,
      @NonNull ImageView egaPdfImage, @NonNull TextView egaSecurityPdfText,
      @NonNull TextView egaSecurityPdfTitle) {
    this.rootView = rootView;
    this.egaPdfHex = egaPdfHex;
    this.egaPdfImage = egaPdfImage;
    this.egaSecurityPdfText = egaSecurityPdfText;
    this.egaSecurityPdfTitle = egaSecurityPdfTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaSecurityKeyPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout params are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaSecurityKeyPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so that root is the inflated layout itself, which bind needs;
    // it is attached by hand just below instead.
    View root = inflater.inflate(R.layout.ega_security_key_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaSecurityKeyPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ega_pdf_hex;
      // Lookups run in the same order as the constructor parameters, and each one overwrites id
      // first so the exit path can name whichever view failed.
      TextView egaPdfHex = ViewBindings.findChildViewById(rootView, id);
      if (egaPdfHex == null) {
        break missingId;
      }

      id = R.id.ega_pdf_image;
      ImageView egaPdfImage = ViewBindings.findChildViewById(rootView, id);
      if (egaPdfImage == null) {
        break missingId;
      }

      id = R.id.ega_security_pdf_text;
      TextView egaSecurityPdfText = ViewBindings.findChildViewById(rootView, id);
      if (egaSecurityPdfText == null) {
        break missingId;
      }

      id = R.id.ega_security_pdf_title;
      TextView egaSecurityPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaSecurityPdfTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a LinearLayout, even if all
      // four children were found.
      return new EgaSecurityKeyPdfBinding((LinearLayout) rootView, egaPdfHex, egaPdfImage,
          egaSecurityPdfText, egaSecurityPdfTitle);
    }
    // Only reached after a break, and at that point id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
