/*
 * Binds the error page layout, exposing its animation, retry button and two text views along with
 * the root. bind looks up the children by id, but the main field is taken from the root view
 * itself rather than from a child. Construction happens only after every lookup succeeds, and the
 * fields never change afterwards.
 */
package com.app.purperone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.purperone.R;

public final class ActivityWeb404errorPageBinding implements ViewBinding {
    public final LottieAnimationView anim;
    /**
     * Refers to the same object as rootView; see bind.
     */
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;
    public final Button retryButton;
    public final TextView textView2;
    public final TextView textView3;

    private ActivityWeb404errorPageBinding(ConstraintLayout rootView, LottieAnimationView anim, ConstraintLayout main, Button retryButton, TextView textView2, TextView textView3) {
        this.rootView = rootView;
        this.anim = anim;
        this.main = main;
        this.retryButton = retryButton;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWeb404errorPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeb404errorPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false returns the layout's own root; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web404error_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeb404errorPageBinding bind(View rootView) {
        int id = R.id.anim;
        LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
        if (anim == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // main is the root itself, taken by cast rather than searched for among children. A root
        // that is not a ConstraintLayout therefore fails here with ClassCastException, after anim
        // was found but before retryButton and the text views are checked.
        ConstraintLayout main = (ConstraintLayout) rootView;
        // This screen uses the retryButton id, whereas the no-internet binding looks up
        // retry_button.
        id = R.id.retryButton;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView2;
        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView3;
        TextView textView3 = ViewBindings.findChildViewById(rootView, id);
        if (textView3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // main is passed for both the rootView and main parameters, so getRoot and the main field
        // return the same view.
        return new ActivityWeb404errorPageBinding(main, anim, main, retryButton, textView2, textView3);
    }
}
