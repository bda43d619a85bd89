/*
 * Binds the seasonal splash layout, exposing only its progress bar alongside the root. inflate
 * builds the tree and delegates to bind, which requires that one child and a ConstraintLayout root
 * before constructing the holder.
 */
package com.app.purperone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.purperone.R;

public final class NewYearSplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar splashProgressBar;

    private NewYearSplashBinding(ConstraintLayout rootView, ProgressBar splashProgressBar) {
        this.rootView = rootView;
        this.splashProgressBar = splashProgressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static NewYearSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewYearSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the layout's own root as the return value; parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.new_year_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewYearSplashBinding bind(View rootView) {
        int id = R.id.splashProgressBar;
        // The only required child; if it is absent the method throws before the root cast is
        // attempted.
        ProgressBar splashProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (splashProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // A root of any other type throws ClassCastException here even though the progress bar was
        // found.
        return new NewYearSplashBinding((ConstraintLayout) rootView, splashProgressBar);
    }
}
