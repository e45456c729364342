/*
 * Binds the fragment_identify_loading layout: its ConstraintLayout root and one required
 * LinearLayout, lblTitle. Both inflate overloads end in bind. bind returns a finished binding or
 * throws naming the missing id.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.manager.R;

public final class FragmentIdentifyLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lblTitle;

  private FragmentIdentifyLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lblTitle) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentifyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent only supplies layout params; attaching is done separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_identify_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyLoadingBinding bind(@NonNull View rootView) {
    // With one lookup, a failure can only leave R.id.lbl_title in id.
    int id;
    missingId: {
      id = R.id.lbl_title;
      LinearLayout lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new FragmentIdentifyLoadingBinding((ConstraintLayout) rootView, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
