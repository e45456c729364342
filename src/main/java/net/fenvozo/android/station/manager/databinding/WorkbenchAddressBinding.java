/*
 * Binds the workbench_address layout, a FrameLayout root holding one ImageView and two TextViews,
 * to final public fields. inflate creates the views and delegates to bind, which performs the ID
 * lookups. The same bind also serves a view tree that was inflated by other means.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.manager.R;

public final class WorkbenchAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final TextView tvPortName;

  @NonNull
  public final TextView tvStationName;

  private WorkbenchAddressBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAddress,
      @NonNull TextView tvPortName, @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.tvPortName = tvPortName;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkbenchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkbenchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root here is the layout's own top view even when a
    // parent is given.
    View root = inflater.inflate(R.layout.workbench_address, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkbenchAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.tv_port_name;
      TextView tvPortName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortName == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed; a root that is not a FrameLayout fails
      // at the cast.
      return new WorkbenchAddressBinding((FrameLayout) rootView, ivAddress, tvPortName,
          tvStationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
