/*
 * Shows why verification was rejected and lets the user start over. Retry launches
 * IdentifyActivity with no status extra, so it opens the input graph, and it finishes the current
 * activity.
 */
package net.fenvozo.android.station.manager.identify;

import android.content.Intent;
import android.view.View;

import cc.axter.android.libs.activity.BaseFragment;

import net.fenvozo.android.station.manager.databinding.FragmentIdentifyFailBinding;

public class IdentifyFailFragment extends BaseFragment {
    public FragmentIdentifyFailBinding binding;
    /**
     * Only the one-argument constructor sets this. After the no-argument constructor it stays
     * null, and the string concatenation in handleData then shows the text "null" after the
     * prefix.
     */
    private String auditRemark;
    public IdentifyFailFragment() {
    }

    public IdentifyFailFragment(String auditRemark){
        this.auditRemark = auditRemark;
    }
    @Override
    public Object getContentView() {
        // The binding is created here, so handleView and handleData depend on getContentView
        // running first.
        binding = FragmentIdentifyFailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void handleView() {
        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(requireContext(), IdentifyActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                requireActivity().startActivity(i);
                requireActivity().finish();
            }
        });
    }

    @Override
    public void handleData() {
        binding.auditRemark.setText("驳回原因："+auditRemark);
    }
}
