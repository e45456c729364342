/* Stand-in for MultiStatePage (com.zy.multistatepage): retry callback of a container (not the library's code) */
package com.zy.multistatepage;

/**
 * Called when the "重试" button of an ErrorState shown in the container is pressed.
 */
public interface OnRetryEventListener {

    void onRetryEvent(MultiStateContainer container);
}
