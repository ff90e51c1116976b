/*
 * Binds the views of the ega_consent_fragment layout to typed fields so callers can reach them
 * without repeated lookups. A caller either calls inflate, which builds the layout and hands the
 * new root to bind, or calls bind on a root it already inflated. bind looks up each required child
 * in a fixed order and wraps the legal-links container in its own nested binding. It then either
 * returns an instance with every field set or throws on the first missing child, so a returned
 * binding never holds a null view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsCheckbox;
import com.ibm.health.ui.HuiFsHeader;
import com.ibm.health.ui.databinding.EgaCommonLinksContainerBinding;

public final class EgaConsentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included links container, built by EgaCommonLinksContainerBinding.bind,
   * so that container's own children are reached through this object.
   */
  @NonNull
  public final EgaCommonLinksContainerBinding egaCommonLegalLinksContainer;

  @NonNull
  public final HuiFsCheckbox egaConsentCheckbox;

  @NonNull
  public final LinearLayout egaConsentContentContainer;

  @NonNull
  public final HuiFsHeader egaConsentHeader;

  @NonNull
  public final NestedScrollView egaConsentNestedScrollView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field rather
   * than searching for a child.
   */
  @NonNull
  public final LinearLayout layoutInserPoint;

  private EgaConsentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EgaCommonLinksContainerBinding egaCommonLegalLinksContainer,
      @NonNull HuiFsCheckbox egaConsentCheckbox,
      @NonNull LinearLayout egaConsentContentContainer, @NonNull HuiFsHeader egaConsentHeader,
      @NonNull NestedScrollView egaConsentNestedScrollView,
      @NonNull LinearLayout layoutInserPoint) {
    this.rootView = rootView;
    this.egaCommonLegalLinksContainer = egaCommonLegalLinksContainer;
    this.egaConsentCheckbox = egaConsentCheckbox;
    this.egaConsentContentContainer = egaConsentContentContainer;
    this.egaConsentHeader = egaConsentHeader;
    this.egaConsentNestedScrollView = egaConsentNestedScrollView;
    this.layoutInserPoint = layoutInserPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaConsentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent, when given, still supplies layout parameters, then attaches
    // by hand below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ega_consent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaConsentFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the view that was missing. Reaching the return inside it means every lookup
    // succeeded.
    missingId: {
      id = R.id.ega_common_legal_links_container;
      View egaCommonLegalLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaCommonLegalLinksContainer == null) {
        break missingId;
      }
      // Binding the included container here also checks that container's own required children, so
      // a fault inside it throws from the nested bind before the checkbox is looked up.
      EgaCommonLinksContainerBinding binding_egaCommonLegalLinksContainer = EgaCommonLinksContainerBinding.bind(egaCommonLegalLinksContainer);

      id = R.id.ega_consent_checkbox;
      HuiFsCheckbox egaConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (egaConsentCheckbox == null) {
        break missingId;
      }

      id = R.id.ega_consent_content_container;
      LinearLayout egaConsentContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaConsentContentContainer == null) {
        break missingId;
      }

      id = R.id.ega_consent_header;
      HuiFsHeader egaConsentHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaConsentHeader == null) {
        break missingId;
      }

      id = R.id.ega_consent_nested_scroll_view;
      NestedScrollView egaConsentNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (egaConsentNestedScrollView == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type throws ClassCastException here and
      // again in the constructor call.
      LinearLayout layoutInserPoint = (LinearLayout) rootView;

      return new EgaConsentFragmentBinding((LinearLayout) rootView,
          binding_egaCommonLegalLinksContainer, egaConsentCheckbox, egaConsentContentContainer,
          egaConsentHeader, egaConsentNestedScrollView, layoutInserPoint);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
