/*
 * Binds the full custom notification layout: the next, play/pause and previous buttons, the song
 * image and the title text, under a LinearLayout root. inflate builds the tree and delegates to
 * bind, which resolves each of the five children by id in turn. The first id it cannot find
 * throws, naming that id, so a constructed instance always has all five references. The fields are
 * final and public, so callers read the views directly; no other state is kept.
 */
package com.app.purperone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.purperone.R;

public final class CustomNotificationLayoutBinding implements ViewBinding {
    public final ImageButton notificationButtonNext;
    public final ImageButton notificationButtonPlayPause;
    public final ImageButton notificationButtonPrev;
    public final ImageView notificationSongImage;
    public final TextView notificationSongTitle;
    /**
     * Only reachable through getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    private CustomNotificationLayoutBinding(LinearLayout rootView, ImageButton notificationButtonNext, ImageButton notificationButtonPlayPause, ImageButton notificationButtonPrev, ImageView notificationSongImage, TextView notificationSongTitle) {
        this.rootView = rootView;
        this.notificationButtonNext = notificationButtonNext;
        this.notificationButtonPlayPause = notificationButtonPlayPause;
        this.notificationButtonPrev = notificationButtonPrev;
        this.notificationSongImage = notificationSongImage;
        this.notificationSongTitle = notificationSongTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the root gets no layout params from a container and is not attached to
     * anything.
     */
    public static CustomNotificationLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomNotificationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false returns the layout's own root, which bind needs; when attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.custom_notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run next, play/pause, previous, image, title; with several views absent, only the
     * first in that order is reported, because the throw ends the method.
     */
    public static CustomNotificationLayoutBinding bind(View rootView) {
        int id = R.id.notification_button_next;
        ImageButton notificationButtonNext = ViewBindings.findChildViewById(rootView, id);
        if (notificationButtonNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.notification_button_play_pause;
        ImageButton notificationButtonPlayPause = ViewBindings.findChildViewById(rootView, id);
        if (notificationButtonPlayPause == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.notification_button_prev;
        ImageButton notificationButtonPrev = ViewBindings.findChildViewById(rootView, id);
        if (notificationButtonPrev == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.notification_song_image;
        ImageView notificationSongImage = ViewBindings.findChildViewById(rootView, id);
        if (notificationSongImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.notification_song_title;
        TextView notificationSongTitle = ViewBindings.findChildViewById(rootView, id);
        if (notificationSongTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if the root is not a LinearLayout, even when all five children
        // were found.
        return new CustomNotificationLayoutBinding((LinearLayout) rootView, notificationButtonNext, notificationButtonPlayPause, notificationButtonPrev, notificationSongImage, notificationSongTitle);
    }
}
