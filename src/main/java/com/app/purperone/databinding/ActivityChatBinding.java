/*
 * Inflates or wraps the chat screen layout and exposes its views as typed final fields, so callers
 * skip repeated id lookups and casts. Both inflate overloads funnel into bind, which looks up each
 * required child by id, stops at the first one that is absent, and only then builds the instance
 * through the private constructor. No state is kept beyond these view references, and they cannot
 * change once bind returns.
 */
package com.app.purperone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.purperone.R;

public final class ActivityChatBinding implements ViewBinding {
    public final ImageView logo;
    public final LottieAnimationView pg;
    /**
     * Private because getRoot is its only accessor; unlike the other fields this view is never
     * looked up by id, it is the view bind received.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout splash;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;
    public final WebView webView;

    private ActivityChatBinding(ConstraintLayout rootView, ImageView logo, LottieAnimationView pg, ConstraintLayout splash, SwipeRefreshLayout swipeRefreshLayout, TextView textView, WebView webView) {
        this.rootView = rootView;
        this.logo = logo;
        this.pg = pg;
        this.splash = splash;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView = textView;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent the inflated root gets no parent layout params and is attached to nothing;
     * the caller must add it to a window or container itself.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here makes LayoutInflater return the layout's own root instead of the
        // parent, which is the view bind needs; parent, when given, still supplies layout params.
        // Attaching is then done by hand below, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order and the id variable is reused, so the message always
     * names the id that just failed; with both logo and webView absent the exception names logo
     * only.
     */
    public static ActivityChatBinding bind(View rootView) {
        int id = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.pg;
        LottieAnimationView pg = ViewBindings.findChildViewById(rootView, id);
        if (pg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.splash;
        ConstraintLayout splash = ViewBindings.findChildViewById(rootView, id);
        if (splash == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must itself be a ConstraintLayout, otherwise this cast throws
        // ClassCastException even though every child was found.
        return new ActivityChatBinding((ConstraintLayout) rootView, logo, pg, splash, swipeRefreshLayout, textView, webView);
    }
}
