/* Stand-in for AndroidLibs (cc.axter.android.libs): base fragment with a fixed view template (not the library's code) */
package cc.axter.android.libs.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * onCreateView runs handleIntent and builds rootView from getContentView (a layout id or a View);
 * onViewCreated runs handleView and handleData.
 */
public class BaseFragment extends Fragment {

    /** The view built from getContentView; null until onCreateView. */
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        handleIntent();
        Object content = getContentView();
        if (content instanceof Integer) {
            rootView = inflater.inflate((Integer) content, container, false);
        } else if (content instanceof View) {
            rootView = (View) content;
        } else {
            rootView = null;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleView();
        handleData();
    }

    /** An Integer layout id, a View, or null for no view. */
    public Object getContentView() {
        return null;
    }

    public void handleIntent() {
    }

    public void handleView() {
    }

    public void handleData() {
    }
}
