/*
 * Binds the child views of the ega_security_key_bitmap layout, which has a LinearLayout root, to
 * final fields so callers reach them without further lookups. Both inflate overloads end in bind,
 * and bind checks each required child in a fixed order, building the instance only when all five
 * are present. If a child is missing, bind throws a NullPointerException that names it, so a
 * layout edit that drops or renames one of these ids fails the first time the layout is inflated.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaSecurityKeyBitmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView egaBitmapDate;

  @NonNull
  public final AppCompatTextView egaBitmapHex;

  @NonNull
  public final ImageView egaBitmapImage;

  @NonNull
  public final AppCompatTextView egaBitmapText;

  @NonNull
  public final AppCompatTextView egaBitmapTitle;

  private EgaSecurityKeyBitmapBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView egaBitmapDate, @NonNull AppCompatTextView egaBitmapHex,
      @NonNull ImageView egaBitmapImage, @NonNull AppCompatTextView egaBitmapText,
      @NonNull AppCompatTextView egaBitmapTitle) {
    this.rootView = rootView;
    this.egaBitmapDate = egaBitmapDate;
    this.egaBitmapHex = egaBitmapHex;
    this.egaBitmapImage = egaBitmapImage;
    this.egaBitmapText = egaBitmapText;
    this.egaBitmapTitle = egaBitmapTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaSecurityKeyBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaSecurityKeyBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root rather than the
    // parent, while the parent still supplies the layout params. If attachToParent is true, parent
    // must not be null, or addView fails.
    View root = inflater.inflate(R.layout.ega_security_key_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaSecurityKeyBitmapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ega_bitmap_date;
      // findChildViewById searches only below rootView, so an id set on the root itself would be
      // reported as missing.
      AppCompatTextView egaBitmapDate = ViewBindings.findChildViewById(rootView, id);
      if (egaBitmapDate == null) {
        break missingId;
      }

      id = R.id.ega_bitmap_hex;
      AppCompatTextView egaBitmapHex = ViewBindings.findChildViewById(rootView, id);
      if (egaBitmapHex == null) {
        break missingId;
      }

      id = R.id.ega_bitmap_image;
      ImageView egaBitmapImage = ViewBindings.findChildViewById(rootView, id);
      if (egaBitmapImage == null) {
        break missingId;
      }

      id = R.id.ega_bitmap_text;
      AppCompatTextView egaBitmapText = ViewBindings.findChildViewById(rootView, id);
      if (egaBitmapText == null) {
        break missingId;
      }

      id = R.id.ega_bitmap_title;
      AppCompatTextView egaBitmapTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaBitmapTitle == null) {
        break missingId;
      }

      return new EgaSecurityKeyBitmapBinding((LinearLayout) rootView, egaBitmapDate, egaBitmapHex,
          egaBitmapImage, egaBitmapText, egaBitmapTitle);
    }
    // Turns the id of the first missing view into its full resource name. For example, if the date
    // view is found but the hex view is not, the message ends in id/ega_bitmap_hex, and the checks
    // that come after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
