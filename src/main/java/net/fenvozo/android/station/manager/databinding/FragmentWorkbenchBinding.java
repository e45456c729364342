/*
 * Binds the fragment_workbench layout: a FrameLayout root with a MultiStateContainer, a second
 * FrameLayout and an included refresh layout. Both inflate overloads create the tree and hand its
 * root to bind. bind resolves the three ids in order and wraps the include in
 * DefaultRefreshRyBinding. The result is an immutable binding, or an exception naming the first
 * missing id.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.multistatepage.MultiStateContainer;

import net.fenvozo.android.module.base.databinding.DefaultRefreshRyBinding;
import net.fenvozo.android.station.manager.R;

public final class FragmentWorkbenchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiStateContainer container;

  @NonNull
  public final FrameLayout idenifyContent;

  /**
   * Kept as the included layout's binding object, so the views inside the include are reached
   * through its fields.
   */
  @NonNull
  public final DefaultRefreshRyBinding refresh;

  private FragmentWorkbenchBinding(@NonNull FrameLayout rootView,
      @NonNull MultiStateContainer container, @NonNull FrameLayout idenifyContent,
      @NonNull DefaultRefreshRyBinding refresh) {
    this.rootView = rootView;
    this.container = container;
    this.idenifyContent = idenifyContent;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent still supplies layout params; addView attaches afterwards, so
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.container;
      MultiStateContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.idenify_content;
      FrameLayout idenifyContent = ViewBindings.findChildViewById(rootView, id);
      if (idenifyContent == null) {
        break missingId;
      }

      id = R.id.refresh;
      // refresh is an include, found as a plain View and then bound by
      // DefaultRefreshRyBinding.bind. Any exception from that call passes straight out of this
      // method.
      View refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      DefaultRefreshRyBinding binding_refresh = DefaultRefreshRyBinding.bind(refresh);

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new FragmentWorkbenchBinding((FrameLayout) rootView, container, idenifyContent,
          binding_refresh);
    }
    // Example: a missing refresh include yields a message ending in package:id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
