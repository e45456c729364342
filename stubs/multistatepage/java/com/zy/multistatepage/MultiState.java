/* Stand-in for MultiStatePage (com.zy.multistatepage): base of the page states (not the library's code) */
package com.zy.multistatepage;

import android.content.Context;
import android.view.View;

/**
 * A page state. The container asks it for a view each time it is shown.
 */
public abstract class MultiState {

    /**
     * The view laid over the container while this state shows; null means the container's own
     * content children are shown instead.
     */
    protected abstract View onCreateView(Context context, MultiStateContainer container);
}
