/*
 * Binds the order screen's layout: inflate builds the layout and passes it to bind, which finds
 * the tab strip and the pager by id and holds them, with the root, in final fields. Callers read
 * svTab and vpContent directly and use getRoot as the content view. Views are looked up in a fixed
 * order, so only the first missing one is reported.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.fenvozo.android.station.app.component.indicator.ScrollIndicatorView;
import net.fenvozo.android.station.manager.R;

/**
 * Binding for activity_order: the status tabs and the pager of order lists under the title.
 */
public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollIndicatorView svTab;

  @NonNull
  public final ViewPager vpContent;

  private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull ScrollIndicatorView svTab,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.svTab = svTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.sv_tab;
      ScrollIndicatorView svTab = ViewBindings.findChildViewById(rootView, id);
      if (svTab == null) {
        break missingId;
      }

      // Reached only once sv_tab was found; id is overwritten so a failure here names vp_content.
      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new ActivityOrderBinding((LinearLayout) rootView, svTab, vpContent);
    }
    // The resource name makes the message readable instead of a raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
