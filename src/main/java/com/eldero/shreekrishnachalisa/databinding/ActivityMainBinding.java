/*
 * Wraps the activity_main layout so callers reach its ad container and main text view through
 * typed fields. Either inflate overload builds the tree and hands it to bind, which resolves both
 * children or fails.
 */
package com.eldero.shreekrishnachalisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.shreekrishnachalisa.R;

public final class ActivityMainBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final FrameLayout adViewContainer;
    public final TextView mainText;

    private ActivityMainBinding(ConstraintLayout rootView, FrameLayout adViewContainer,
        TextView mainText) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.mainText = mainText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so it returns the new layout root rather than the parent, while
     * parent still supplies layout parameters; the root is then attached by hand, so parent must
     * be non-null when attachToParent is true.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the last ID searched for, so after a null result the message names that
     * view; a found container with no main_text yields a name ending in "id/main_text". The root
     * itself must be a ConstraintLayout or the cast throws.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
        if (adViewContainer != null) {
            id = R.id.main_text;
            TextView mainText = ViewBindings.findChildViewById(rootView, id);
            if (mainText != null) {
                return new ActivityMainBinding((ConstraintLayout) rootView, adViewContainer,
                    mainText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
