/*
 * Binds the fragment_order layout: a LinearLayout root with a MultiStateContainer, a
 * SmartRefreshLayout and a RecyclerView, plus an included error view. The inflate overloads create
 * the tree and pass its root to bind. bind finds each required id in order, binds the include
 * through NetworkErrorViewBinding, and either returns the full binding or throws naming the first
 * missing id.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zy.multistatepage.MultiStateContainer;

import net.fenvozo.android.station.app.databinding.NetworkErrorViewBinding;
import net.fenvozo.android.station.manager.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateContainer container;

  /**
   * Held as the include's own binding, so its inner views are reached through
   * NetworkErrorViewBinding's fields rather than looked up here.
   */
  @NonNull
  public final NetworkErrorViewBinding empty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView ry;

  private FragmentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateContainer container, @NonNull NetworkErrorViewBinding empty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView ry) {
    this.rootView = rootView;
    this.container = container;
    this.empty = empty;
    this.refreshLayout = refreshLayout;
    this.ry = ry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent only supplies layout params; addView attaches afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.container;
      MultiStateContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty;
      // The empty include is found as a plain View and bound at once. An exception from
      // NetworkErrorViewBinding.bind propagates before refresh_layout and ry are checked.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      NetworkErrorViewBinding binding_empty = NetworkErrorViewBinding.bind(empty);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ry;
      RecyclerView ry = ViewBindings.findChildViewById(rootView, id);
      if (ry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type, or the cast throws
      // ClassCastException.
      return new FragmentOrderBinding((LinearLayout) rootView, container, binding_empty,
          refreshLayout, ry);
    }
    // Example: with refresh_layout missing, the message names package:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
