/*
 * Binds a code-entry layout made of six HuiDigitEditText fields, a label and an info icon. inflate
 * adds the layout into a required parent and binds that parent as the root. bind requires all
 * eight views and throws a NullPointerException naming the first one missing. The binding attaches
 * no listeners between the fields; it only hands out references.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiDigitEditText;
import com.ibm.health.ui.R;

public final class EgaHuiCanCodeInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView codeInfo;

  /**
   * bind checks the info icon first, then the inputs from 1 to 6, then the label. If input 3 and
   * input 5 are both absent, the error names code_input_3.
   */
  @NonNull
  public final HuiDigitEditText codeInput1;

  @NonNull
  public final HuiDigitEditText codeInput2;

  @NonNull
  public final HuiDigitEditText codeInput3;

  @NonNull
  public final HuiDigitEditText codeInput4;

  @NonNull
  public final HuiDigitEditText codeInput5;

  @NonNull
  public final HuiDigitEditText codeInput6;

  @NonNull
  public final TextView codeLabel;

  private EgaHuiCanCodeInputBinding(@NonNull View rootView, @NonNull ImageView codeInfo,
      @NonNull HuiDigitEditText codeInput1, @NonNull HuiDigitEditText codeInput2,
      @NonNull HuiDigitEditText codeInput3, @NonNull HuiDigitEditText codeInput4,
      @NonNull HuiDigitEditText codeInput5, @NonNull HuiDigitEditText codeInput6,
      @NonNull TextView codeLabel) {
    this.rootView = rootView;
    this.codeInfo = codeInfo;
    this.codeInput1 = codeInput1;
    this.codeInput2 = codeInput2;
    this.codeInput3 = codeInput3;
    this.codeInput4 = codeInput4;
    this.codeInput5 = codeInput5;
    this.codeInput6 = codeInput6;
    this.codeLabel = codeLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views go into parent and parent is bound, so getRoot returns the caller's own
   * container.
   */
  @NonNull
  public static EgaHuiCanCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null by name, since @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ega_hui_can_code_input, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaHuiCanCodeInputBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.code_info;
      ImageView codeInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeInfo == null) {
        break missingId;
      }

      id = R.id.code_input_1;
      HuiDigitEditText codeInput1 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput1 == null) {
        break missingId;
      }

      id = R.id.code_input_2;
      HuiDigitEditText codeInput2 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput2 == null) {
        break missingId;
      }

      id = R.id.code_input_3;
      HuiDigitEditText codeInput3 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput3 == null) {
        break missingId;
      }

      id = R.id.code_input_4;
      HuiDigitEditText codeInput4 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput4 == null) {
        break missingId;
      }

      id = R.id.code_input_5;
      HuiDigitEditText codeInput5 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput5 == null) {
        break missingId;
      }

      id = R.id.code_input_6;
      HuiDigitEditText codeInput6 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput6 == null) {
        break missingId;
      }

      id = R.id.code_label;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new EgaHuiCanCodeInputBinding(rootView, codeInfo, codeInput1, codeInput2, codeInput3,
          codeInput4, codeInput5, codeInput6, codeLabel);
    }
    // The message carries the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
