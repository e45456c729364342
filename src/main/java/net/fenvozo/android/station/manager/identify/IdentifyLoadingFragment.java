/*
 * Shows the loading screen's layout through view binding; handleView does nothing, so the screen
 * only displays and keeps its binding in a public field.
 */
package net.fenvozo.android.station.manager.identify;

import cc.axter.android.libs.activity.BaseFragment;

import net.fenvozo.android.station.manager.databinding.FragmentIdentifyLoadingBinding;

public class IdentifyLoadingFragment extends BaseFragment {

    public FragmentIdentifyLoadingBinding binding;

    @Override
    public Object getContentView() {
        binding = FragmentIdentifyLoadingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void handleView() {
    }

}
