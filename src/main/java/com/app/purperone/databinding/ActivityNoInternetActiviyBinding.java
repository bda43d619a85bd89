/*
 * Binds the layout shown when there is no network connection, exposing its animation and retry
 * button. inflate creates the view tree and delegates to bind, which checks both children by id
 * before constructing the holder; the root must be a LinearLayout. Nothing changes after
 * construction.
 */
package com.app.purperone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.purperone.R;

public final class ActivityNoInternetActiviyBinding implements ViewBinding {
    public final LottieAnimationView noInternetAnim;
    private final LinearLayout rootView;
    public final Button retryButton;

    private ActivityNoInternetActiviyBinding(LinearLayout rootView, LottieAnimationView noInternetAnim, Button retryButton) {
        this.rootView = rootView;
        this.noInternetAnim = noInternetAnim;
        this.retryButton = retryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNoInternetActiviyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNoInternetActiviyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned root the layout's own; when attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_no_internet_activiy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNoInternetActiviyBinding bind(View rootView) {
        int id = R.id.noInternetAnim;
        LottieAnimationView noInternetAnim = ViewBindings.findChildViewById(rootView, id);
        if (noInternetAnim == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The lookup uses the retry_button id, not the similarly named retryButton id that the 404
        // page binding looks up, so the two screens' buttons cannot be swapped between bindings.
        id = R.id.retry_button;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if the root is any other view type, even after both children
        // were found.
        return new ActivityNoInternetActiviyBinding((LinearLayout) rootView, noInternetAnim, retryButton);
    }
}
