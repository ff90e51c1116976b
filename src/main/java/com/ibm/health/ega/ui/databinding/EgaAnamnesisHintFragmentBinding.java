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
import com.ibm.health.ui.databinding.EgaCommonLinksContainerBinding;

/**
 * View binding for the `ega_anamnesis_hint_fragment` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAnamnesisHintFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a nested binding over an included layout, not a plain view.
   */
  @NonNull
  public final EgaCommonLinksContainerBinding egaCommonLegalLinksContainer;

  private EgaAnamnesisHintFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EgaCommonLinksContainerBinding egaCommonLegalLinksContainer) {
    this.rootView = rootView;
    this.egaCommonLegalLinksContainer = egaCommonLegalLinksContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisHintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisHintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The inflater returns the root, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.ega_anamnesis_hint_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the included links container and binds it with its own binding class. A missing
   * container is reported by resource name.
   */
  @NonNull
  public static EgaAnamnesisHintFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    // A break leaves id set to the container ID, which the exception after the block reports.
    missingId: {
      id = R.id.ega_common_legal_links_container;
      // Typed as a plain View because it is the included layout's root, which the nested bind call
      // receives.
      View egaCommonLegalLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaCommonLegalLinksContainer == null) {
        break missingId;
      }
      // Any required views inside the included layout are checked by this nested bind, and a
      // failure there propagates from here.
      EgaCommonLinksContainerBinding binding_egaCommonLegalLinksContainer = EgaCommonLinksContainerBinding.bind(egaCommonLegalLinksContainer);

      // The layout root must be a LinearLayout, or this cast fails.
      return new EgaAnamnesisHintFragmentBinding((LinearLayout) rootView,
          binding_egaCommonLegalLinksContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
