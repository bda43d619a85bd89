/*
 * Binds the compact custom notification layout, exposing the same five views as the full
 * notification binding: three control buttons, the song image and the title. inflate builds the
 * tree from the compact layout resource and delegates to bind, which resolves each child by id and
 * throws on the first one missing. The ids checked here match the full version's, so the two
 * classes differ only in which layout inflate loads. Fields are final and set once.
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

public final class CustomNotificationLayoutMinBinding implements ViewBinding {
    public final ImageButton notificationButtonNext;
    public final ImageButton notificationButtonPlayPause;
    public final ImageButton notificationButtonPrev;
    public final ImageView notificationSongImage;
    public final TextView notificationSongTitle;
    /**
     * Only exposed through getRoot; it is the view bind received, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    private CustomNotificationLayoutMinBinding(LinearLayout rootView, ImageButton notificationButtonNext, ImageButton notificationButtonPlayPause, ImageButton notificationButtonPrev, ImageView notificationSongImage, TextView notificationSongTitle) {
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
     * A null parent gives the root no container layout params and attaches it nowhere.
     */
    public static CustomNotificationLayoutMinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomNotificationLayoutMinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This is the one line where the class differs from the full notification binding: it
        // loads the compact layout. false keeps the returned root the layout's own; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.custom_notification_layout_min, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind checks ids and the root type, not which layout was inflated, so it accepts any
     * LinearLayout root with these five ids, including one from the full notification layout.
     * Lookups run next, play/pause, previous, image, title, and the first missing one throws.
     */
    public static CustomNotificationLayoutMinBinding bind(View rootView) {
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
        // Throws ClassCastException if the root is not a LinearLayout, even after all five
        // children were found.
        return new CustomNotificationLayoutMinBinding((LinearLayout) rootView, notificationButtonNext, notificationButtonPlayPause, notificationButtonPrev, notificationSongImage, notificationSongTitle);
    }
}
