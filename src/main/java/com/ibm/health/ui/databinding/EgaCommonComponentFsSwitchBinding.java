/*
 * Binds the views of a switch component to two typed fields, a title icon and a Material switch.
 * inflate adds the layout into a non-null parent and binds against that parent. bind works on any
 * view that holds both children. No binding is created unless both children are found, and
 * otherwise bind throws a NullPointerException naming the missing id.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ibm.health.ui.R;

public final class EgaCommonComponentFsSwitchBinding implements ViewBinding {
  /**
   * Is the view searched by bind. After inflate it is the caller's parent, not a new root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView egaComponentFsSwitchIconTitle;

  @NonNull
  public final SwitchMaterial egaComponentFsSwitchSwitch;

  private EgaCommonComponentFsSwitchBinding(@NonNull View rootView,
      @NonNull ImageView egaComponentFsSwitchIconTitle,
      @NonNull SwitchMaterial egaComponentFsSwitchSwitch) {
    this.rootView = rootView;
    this.egaComponentFsSwitchIconTitle = egaComponentFsSwitchIconTitle;
    this.egaComponentFsSwitchSwitch = egaComponentFsSwitchSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentFsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail immediately with the message "parent", because @NonNull is not
    // checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent by this call, which is why bind below searches parent.
    inflater.inflate(R.layout.ega_common_component_fs_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentFsSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The icon is checked before the switch. If both are missing, the message names the icon's id.
    missingId: {
      id = R.id.ega_component_fs_switch_icon_title;
      ImageView egaComponentFsSwitchIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsSwitchIconTitle == null) {
        break missingId;
      }

      id = R.id.ega_component_fs_switch_switch;
      SwitchMaterial egaComponentFsSwitchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsSwitchSwitch == null) {
        break missingId;
      }

      return new EgaCommonComponentFsSwitchBinding(rootView, egaComponentFsSwitchIconTitle,
          egaComponentFsSwitchSwitch);
    }
    // getResourceName gives the readable name of whichever id was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
