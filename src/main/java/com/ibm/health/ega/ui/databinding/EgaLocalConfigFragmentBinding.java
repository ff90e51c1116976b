/*
 * Binds the ega_local_config_fragment layout: a LinearLayout root containing a LinearLayout
 * container for switches and a HuiFsSwitch. bind resolves both by id in that order and returns a
 * binding only when both exist. Otherwise it reports the first missing id by resource name in a
 * NullPointerException.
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
import com.ibm.health.ui.HuiFsSwitch;

public final class EgaLocalConfigFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout distinct from the root, found by ega_local_config_switches_container.
   */
  @NonNull
  public final LinearLayout egaLocalConfigSwitchesContainer;

  @NonNull
  public final HuiFsSwitch egaUseLocalConfigSwitch;

  private EgaLocalConfigFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout egaLocalConfigSwitchesContainer,
      @NonNull HuiFsSwitch egaUseLocalConfigSwitch) {
    this.rootView = rootView;
    this.egaLocalConfigSwitchesContainer = egaLocalConfigSwitchesContainer;
    this.egaUseLocalConfigSwitch = egaUseLocalConfigSwitch;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaLocalConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaLocalConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent set to true, parent must be non-null because addView
    // attaches it.
    View root = inflater.inflate(R.layout.ega_local_config_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaLocalConfigFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported by name.
    int id;
    // The container is looked up before the switch, so if the container is missing the switch is
    // never searched for and the message names the container id.
    missingId: {
      id = R.id.ega_local_config_switches_container;
      LinearLayout egaLocalConfigSwitchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaLocalConfigSwitchesContainer == null) {
        break missingId;
      }

      id = R.id.ega_use_local_config_switch;
      HuiFsSwitch egaUseLocalConfigSwitch = ViewBindings.findChildViewById(rootView, id);
      if (egaUseLocalConfigSwitch == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new EgaLocalConfigFragmentBinding((LinearLayout) rootView,
          egaLocalConfigSwitchesContainer, egaUseLocalConfigSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
