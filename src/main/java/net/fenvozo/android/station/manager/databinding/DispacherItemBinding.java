/*
 * Wraps one inflated list-row view. bind looks up check_status, header, user_mobile and user_name
 * under the given root in that order. It either returns a binding holding all four or throws a
 * NullPointerException naming the first one that is absent. Both inflate overloads just build the
 * view tree and delegate to bind, so rows made either way pass the same checks.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.manager.R;

/**
 * Holds the views of R.layout.dispacher_item, one row of the courier list.
 */
public final class DispacherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The test reads this view's text colour on a row whose status is pending.
   */
  @NonNull
  public final TextView checkStatus;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView userMobile;

  @NonNull
  public final TextView userName;

  /**
   * Stores the four resolved views without checking them; bind is its only caller.
   */
  private DispacherItemBinding(@NonNull LinearLayout rootView, @NonNull TextView checkStatus,
      @NonNull ImageView header, @NonNull TextView userMobile, @NonNull TextView userName) {
    this.rootView = rootView;
    this.checkStatus = checkStatus;
    this.header = header;
    this.userMobile = userMobile;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the caller's flag
    // below.
    View root = inflater.inflate(R.layout.dispacher_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispacherItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.check_status;
      TextView checkStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkStatus == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.user_mobile;
      TextView userMobile = ViewBindings.findChildViewById(rootView, id);
      if (userMobile == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new DispacherItemBinding((LinearLayout) rootView, checkStatus, header, userMobile,
          userName);
    }
    // Names the id held at the break: if user_mobile were absent after check_status and header
    // were found, the message would name user_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
