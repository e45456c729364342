/*
 * Holds the three TextViews of the workbench_order_title layout under a FrameLayout root. The
 * static inflate methods create the views and hand off to bind. bind locates tv_order_desc,
 * tv_order_no and tv_order_status in that order, and it returns an instance only when all three
 * are found.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.manager.R;

public final class WorkbenchOrderTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  /**
   * Field assignment is the constructor's only work; all lookup and validation happen in bind.
   */
  private WorkbenchOrderTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView tvOrderDesc,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkbenchOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkbenchOrderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever parent is passed, the layout is not attached during inflation, which keeps root
    // pointing at the layout itself.
    View root = inflater.inflate(R.layout.workbench_order_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkbenchOrderTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before searching, so the error path always knows which lookup
      // failed.
      id = R.id.tv_order_desc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      return new WorkbenchOrderTitleBinding((FrameLayout) rootView, tvOrderDesc, tvOrderNo,
          tvOrderStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout does not match these fields. If tv_order_no
    // were missing, its name would follow the prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
