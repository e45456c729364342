/*
 * Binds one user record into a list row. It loads the user's photo into the header image, sets the
 * status badge's label and colors from the status string, fills in the name and phone, and opens
 * the detail screen with the record when the row is tapped. getContentView supplies the layout,
 * and handleView must run before handleData because handleData uses the binding it creates.
 */
package net.fenvozo.android.station.manager.dispatcher.vh;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import net.fenvozo.android.libs.network.data.bean.user.UserBean;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.DispacherItemBinding;
import net.fenvozo.android.station.manager.dispatcher.DispatcherDetailActivity;

public class DispatcherViewHolder implements IBaseViewHolder<UserBean> {
    /**
     * Null until handleView binds the inflated row, so handleData relies on handleView having run
     * first.
     */
    private DispacherItemBinding binding;

    @Override
    public Object getContentView() {
        return R.layout.dispacher_item;
    }

    @Override
    public void handleView(View view) {
        binding = DispacherItemBinding.bind(view);
    }

    @Override
    public void handleData(UserBean userBean,int position) {
        // Asks Glide for a 40x40 decode with a circular crop, so photos of any size end up as
        // small round avatars.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new RoundedCorners(30)).
                override(40, 40).circleCrop();
        Glide.with(binding.header).load(userBean.recentPhotos)
                .apply(requestOptions)
                .into(binding.header);
        // The status string "1", "2" or "3" picks the badge's label and colors. Any other value
        // leaves the badge's text and colors untouched, and a null status throws on equals.
        if (userBean.status.equals("1")) {
            binding.checkStatus.setBackgroundColor(Color.parseColor("#FFEAE6"));
            binding.checkStatus.setText("待审核");
            binding.checkStatus.setTextColor(Color.parseColor("#FF6346"));
        }else if(userBean.status.equals("2")){
            binding.checkStatus.setBackgroundColor(Color.parseColor("#E9EAFF"));
            binding.checkStatus.setText("已审核");
            binding.checkStatus.setTextColor(Color.parseColor("#5C64F5"));
        }else if(userBean.status.equals("3")){
            binding.checkStatus.setBackgroundColor(Color.parseColor("#E9EAFF"));
            binding.checkStatus.setText("认证失败");
            binding.checkStatus.setTextColor(Color.parseColor("#5C64F5"));
        }
        binding.userName.setText(userBean.userRealName);
        binding.userMobile.setText(userBean.phonenumber);
        // The listener is set again on every bind and captures this call's userBean, so a tap
        // always opens the record shown in the row. The record travels as the "userBean" intent
        // extra.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), DispatcherDetailActivity.class);
                i.putExtra("userBean",userBean);
                view.getContext().startActivity(i);
            }
        });
    }



}
