/* Stand-in for AndroidX View Binding runtime (androidx.viewbinding): the interface generated bindings implement (not the library's code) */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    /** The root view of the bound layout. */
    View getRoot();
}
