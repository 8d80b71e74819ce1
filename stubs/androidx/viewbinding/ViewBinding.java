// Stand-in for androidx.databinding:viewbinding, which the registry does not serve: the one
// member that the generated bindings in databinding/ implement.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; its root is the top view of that layout. */
public interface ViewBinding {
    View getRoot();
}
