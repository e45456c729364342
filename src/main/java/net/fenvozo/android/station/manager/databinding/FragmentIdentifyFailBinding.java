/*
 * Binds the fragment_identify_fail layout to typed fields for its root ConstraintLayout, the
 * auditRemark text, the btnRetry button and the lblTitle layout. Both inflate overloads end in
 * bind, which finds the three views by id under the root. bind then builds one immutable binding,
 * or throws naming the first missing id, so callers never get a partly filled object.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.manager.R;

public final class FragmentIdentifyFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView auditRemark;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final LinearLayout lblTitle;

  private FragmentIdentifyFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView auditRemark, @NonNull AppCompatButton btnRetry,
      @NonNull LinearLayout lblTitle) {
    this.rootView = rootView;
    this.auditRemark = auditRemark;
    this.btnRetry = btnRetry;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentifyFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, and returns the layout's
    // own root rather than the parent; attaching is done by hand afterwards. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_identify_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyFailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.auditRemark;
      TextView auditRemark = ViewBindings.findChildViewById(rootView, id);
      if (auditRemark == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      LinearLayout lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentIdentifyFailBinding((ConstraintLayout) rootView, auditRemark, btnRetry,
          lblTitle);
    }
    // Example: if btn_retry is absent, id still holds R.id.btn_retry, and the message ends with
    // its full resource name in package:id/btn_retry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
