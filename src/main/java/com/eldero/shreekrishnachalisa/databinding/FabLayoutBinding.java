/*
 * Binds the fab_layout hierarchy, exposing its floating action buttons, placeholder label and the
 * linear layouts that group them as typed fields. inflate builds the tree and delegates to bind,
 * which checks each required child in a fixed order and stops at the first absent one, throwing
 * with its resource name. The root LinearLayout fills both rootView and buttonLayout, so those two
 * fields refer to the same view.
 */
package com.eldero.shreekrishnachalisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldero.shreekrishnachalisa.R;

public final class FabLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LinearLayout buttonLayout;
    public final FloatingActionButton fabPlaceholderButton;
    public final TextView fabPlaceholderButtonText;
    public final FloatingActionButton fabShare;
    public final FloatingActionButton fabTextSize;
    public final LinearLayout playQuizLayout;
    public final LinearLayout shareLayout;
    public final LinearLayout textSizeLayout;

    private FabLayoutBinding(LinearLayout rootView, LinearLayout buttonLayout,
        FloatingActionButton fabPlaceholderButton, TextView fabPlaceholderButtonText,
        FloatingActionButton fabShare, FloatingActionButton fabTextSize,
        LinearLayout playQuizLayout, LinearLayout shareLayout, LinearLayout textSizeLayout) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.fabPlaceholderButton = fabPlaceholderButton;
        this.fabPlaceholderButtonText = fabPlaceholderButtonText;
        this.fabShare = fabShare;
        this.fabTextSize = fabTextSize;
        this.playQuizLayout = playQuizLayout;
        this.shareLayout = shareLayout;
        this.textSizeLayout = textSizeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FabLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so it returns the inflated root rather than the parent, while
     * parent still supplies layout parameters; the root is then added by hand, so parent must be
     * non-null when attachToParent is true.
     */
    public static FabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.fab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FabLayoutBinding bind(View rootView) {
        // The root is cast directly rather than searched for, so a root that is not a LinearLayout
        // throws ClassCastException before any child lookup runs.
        LinearLayout buttonLayout = (LinearLayout) rootView;
        // Each lookup first reassigns id, so after a null result id still names the missing view;
        // for instance if fab_share is found but fab_text_size is not, the exception message ends
        // with "id/fab_text_size".
        int id = R.id.fab_placeholder_button;
        FloatingActionButton fabPlaceholderButton =
            ViewBindings.findChildViewById(rootView, id);
        if (fabPlaceholderButton != null) {
            id = R.id.fab_placeholder_button_text;
            TextView fabPlaceholderButtonText =
                ViewBindings.findChildViewById(rootView, id);
            if (fabPlaceholderButtonText != null) {
                id = R.id.fab_share;
                FloatingActionButton fabShare =
                    ViewBindings.findChildViewById(rootView, id);
                if (fabShare != null) {
                    id = R.id.fab_text_size;
                    FloatingActionButton fabTextSize =
                        ViewBindings.findChildViewById(rootView, id);
                    if (fabTextSize != null) {
                        id = R.id.play_quiz_layout;
                        LinearLayout playQuizLayout =
                            ViewBindings.findChildViewById(rootView, id);
                        if (playQuizLayout != null) {
                            id = R.id.share_layout;
                            LinearLayout shareLayout =
                                ViewBindings.findChildViewById(rootView, id);
                            if (shareLayout != null) {
                                id = R.id.text_size_layout;
                                LinearLayout textSizeLayout =
                                    ViewBindings.findChildViewById(rootView, id);
                                if (textSizeLayout != null) {
                                    // Reached only when all seven child lookups returned non-null
                                    // views.
                                    return new FabLayoutBinding(buttonLayout, buttonLayout,
                                        fabPlaceholderButton, fabPlaceholderButtonText, fabShare,
                                        fabTextSize, playQuizLayout, shareLayout, textSizeLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into package:type/entry form for the message, and
        // the NullPointerException propagates to whoever called inflate or bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
