/*
 * Binds the main screen layout, holding the custom web view and a nested binding for the splash
 * section it contains. bind looks up both children by id, hands the splash view to
 * SplashScreenBinding.bind, and constructs the instance only after both steps succeed, so a built
 * object has every reference set.
 */
package com.app.purperone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.purperone.BackgroundMediaWebView;
import com.app.purperone.R;

public final class ActivityMainBinding implements ViewBinding {
    public final BackgroundMediaWebView mainWebView;
    private final ConstraintLayout rootView;
    public final SplashScreenBinding splashscreen;

    private ActivityMainBinding(ConstraintLayout rootView, BackgroundMediaWebView mainWebView, SplashScreenBinding splashscreen) {
        this.rootView = rootView;
        this.mainWebView = mainWebView;
        this.splashscreen = splashscreen;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back rather than the parent; parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.mainWebView;
        BackgroundMediaWebView mainWebView = ViewBindings.findChildViewById(rootView, id);
        if (mainWebView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.splashscreen;
        // Kept as a plain View because it is only passed on to the nested binding, which resolves
        // its own children.
        View splashscreen = ViewBindings.findChildViewById(rootView, id);
        if (splashscreen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Any exception thrown by the nested bind propagates out of this method, so no
        // ActivityMainBinding is created when the splash section fails to bind.
        SplashScreenBinding splashscreenBinding = SplashScreenBinding.bind(splashscreen);
        return new ActivityMainBinding((ConstraintLayout) rootView, mainWebView, splashscreenBinding);
    }
}
