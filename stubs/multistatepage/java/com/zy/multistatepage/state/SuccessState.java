/* Stand-in for MultiStatePage (com.zy.multistatepage): the state that shows the container's content (not the library's code) */
package com.zy.multistatepage.state;

import android.content.Context;
import android.view.View;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

public class SuccessState extends MultiState {

    @Override
    protected View onCreateView(Context context, MultiStateContainer container) {
        return null;
    }
}
