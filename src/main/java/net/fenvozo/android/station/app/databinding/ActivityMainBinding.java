/*
 * View binding for the main layout. inflate builds the layout and passes it to bind. bind looks up
 * both required child views and wraps them with the root, or throws with the missing view's
 * resource name if either is absent. The fields are final and set only in the constructor, so a
 * binding always refers to the views of the root it was built from.
 */
package net.fenvozo.android.station.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.fenvozo.android.station.app.R;

/**
 * Binding for activity_main: the fragment container above the bottom tab bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout bottomTabLayout;

  @NonNull
  public final FrameLayout homeContainer;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout bottomTabLayout,
      @NonNull FrameLayout homeContainer) {
    this.rootView = rootView;
    this.bottomTabLayout = bottomTabLayout;
    this.homeContainer = homeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout's own root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The labelled block gives both lookups a single failure exit.
    missingId: {
      id = R.id.bottom_tab_layout;
      // Returns null when no view with this id is found under the root.
      TabLayout bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = R.id.home_container;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, bottomTabLayout, homeContainer);
    }
    // Reached only through a break. id still holds the lookup that failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
