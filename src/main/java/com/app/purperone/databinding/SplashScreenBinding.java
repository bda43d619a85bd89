package com.app.purperone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.purperone.R;

/**
 * Holds splash_screen, which has no views with ids: only its root, which covers the web view.
 */
public final class SplashScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private SplashScreenBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds afterwards; attachToParent true needs a non-null parent.
     */
    public static SplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, so the root itself is returned and bound rather than the
        // parent.
        View root = inflater.inflate(R.layout.splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout; included in activity_main, it carries the include's id.
     */
    public static SplashScreenBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        return new SplashScreenBinding((ConstraintLayout) rootView);
    }
}
