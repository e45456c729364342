/*
 * Lets the user pick master or courier, then navigates to the input screen with role 1 or 2. The
 * choice is kept only in the visibility of two check-mark views: setMaster shows one and hides the
 * other, and isMaster reads them back as true, false or null. The next button shows a toast and
 * stays on this screen until one is chosen.
 */
package net.fenvozo.android.station.manager.identify;

import android.view.View;

import androidx.navigation.Navigation;

import cc.axter.android.libs.activity.BaseFragment;
import cc.axter.android.libs.util.ToastUtils;

import net.fenvozo.android.station.manager.databinding.FragmentIdentifyRoleBinding;

public class IdentifyRoleFragment extends BaseFragment {

    public FragmentIdentifyRoleBinding binding;

    @Override
    public Object getContentView() {
        binding = FragmentIdentifyRoleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void handleView() {
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null means neither mark is visible, which is the state handleView sets up on
                // entry.
                if (isMaster() == null) {
                    ToastUtils.show("请选择角色");
                    return;
                }
                // isMaster returns an autoboxed true, which is Boolean.TRUE, so the identity check
                // holds; master maps to 1, courier to 2.
                Navigation.findNavController(v).navigate(IdentifyRoleFragmentDirections
                        .actionIdentifyRoleFragmentToIdentifyInputFragment()
                        .setRole(isMaster() == Boolean.TRUE ? 1 : 2));
            }
        });
        binding.ivMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaster(true);
            }
        });
        binding.ivCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaster(false);
            }
        });
        // Both marks start hidden so no role is preselected and the first tap on next is refused.
        binding.ivMasterSelect.setVisibility(View.GONE);
        binding.ivCourierSelect.setVisibility(View.GONE);
    }

    private void setMaster(boolean master) {
        binding.ivMasterSelect.setVisibility(master ? View.VISIBLE : View.GONE);
        binding.ivCourierSelect.setVisibility(!master ? View.VISIBLE : View.GONE);
    }

    private Boolean isMaster() {
        if (binding.ivMasterSelect.getVisibility() == View.VISIBLE) return true;
        if (binding.ivCourierSelect.getVisibility() == View.VISIBLE) return false;
        return null;
    }

}
