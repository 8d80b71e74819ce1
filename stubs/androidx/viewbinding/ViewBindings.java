// Stand-in for androidx.databinding:viewbinding, which the registry does not serve: the lookup
// that the generated bindings in databinding/ call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Finds the views that a binding holds. */
public final class ViewBindings {
    private ViewBindings() {}

    /** The view with this id among the children of rootView and their descendants, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
