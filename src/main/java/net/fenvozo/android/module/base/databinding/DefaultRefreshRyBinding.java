package net.fenvozo.android.module.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.fenvozo.android.station.manager.R;

/**
 * Binding for default_refresh_ry. Both refreshLayout and getRoot return the root view itself, so
 * it still binds when an include renames the root (fragment_workbench's "refresh").
 */
public final class DefaultRefreshRyBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView ry;

  private DefaultRefreshRyBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView ry) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.ry = ry;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultRefreshRyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultRefreshRyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_refresh_ry, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultRefreshRyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refreshLayout is the root, so it is taken by cast instead of lookup. A root that is not a
      // SmartRefreshLayout throws here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.ry;
      RecyclerView ry = ViewBindings.findChildViewById(rootView, id);
      if (ry == null) {
        break missingId;
      }

      return new DefaultRefreshRyBinding((SmartRefreshLayout) rootView, refreshLayout, ry);
    }
    // Only ry can be reported missing, since the root needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
