/*
 * Keeps one MediaSessionCompat and the shade notification in step with a player driven from
 * elsewhere. The player reports track, state, position and playlist changes through the public
 * update methods, and the session's button callbacks send commands back through the bridge. Every
 * change goes to the fields first. updateMediaSession then rebuilds metadata and playback state
 * from those fields, and updateNotification redraws or removes the notification. Album art loads
 * asynchronously through Picasso on the main thread, and the image URL field decides whether a
 * finished load is still current. setBridge must be called before session buttons have any effect,
 * and release ends the session.
 */
package com.app.purperone

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.squareup.picasso.Picasso

/**
 * Менеджер для управления MediaSession и состоянием музыкального плеера
 */
class MusicPlayerManager(
    private val context: Context,
    private val mediaSession: MediaSessionCompat,
    private val notificationHelper: MusicNotificationHelper
) {
    companion object {
        private const val TAG = "MusicPlayerManager"
    }

    /**
     * Stays null until setBridge is called, so session commands that arrive before then are
     * silently ignored.
     */
    private var bridge: AndroidMusicBridge? = null
    private var currentTrackTitle: String = ""
    private var currentTrackArtist: String = ""
    /**
     * Acts as the key for the current art load: it decides whether a new URL needs loading and
     * whether a finished load is stale.
     */
    private var currentTrackImageUrl: String = ""
    private var currentTrackImage: Bitmap? = null
    private var currentTrackId: String = ""
    private var isPlaying: Boolean = false
    /**
     * Milliseconds, published as the playback-state position together with speed 1.0.
     */
    private var currentPosition: Long = 0L
    private var duration: Long = 0L
    private var currentIndex: Int = 0
    private var totalTracks: Int = 0
    private var isPlayerReady: Boolean = false

    /** Picasso holds its target only weakly, so the one of the current load is kept here. */
    private var albumArtTarget: com.squareup.picasso.Target? = null

    /**
     * Main-thread handler, so the Picasso request in loadAlbumArt is issued from the main thread
     * whichever thread calls updateTrackInfo.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Обработчик кнопок медиа-сессии
     */
    val mediaSessionCallback = object : MediaSessionCompat.Callback() {

        // Each transport button only forwards to the bridge; the session state itself changes
        // later, when the player reports back through updatePlaybackState or updatePosition.
        override fun onPlay() {
            Log.d(TAG, "MediaSession: onPlay")
            bridge?.play()
        }

        override fun onPause() {
            Log.d(TAG, "MediaSession: onPause")
            bridge?.pause()
        }

        override fun onSkipToNext() {
            Log.d(TAG, "MediaSession: onSkipToNext")
            bridge?.next()
        }

        override fun onSkipToPrevious() {
            Log.d(TAG, "MediaSession: onSkipToPrevious")
            bridge?.previous()
        }

        override fun onSeekTo(pos: Long) {
            Log.d(TAG, "MediaSession: onSeekTo($pos)")
            bridge?.seekTo(pos)
        }

        override fun onStop() {
            Log.d(TAG, "MediaSession: onStop")
            // Stop is handled as a pause plus removal of the notification; the session stays
            // active.
            bridge?.pause()
            notificationHelper.cancelNotification()
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            Log.d(TAG, "MediaSession: onPlayFromMediaId($mediaId)")
            // Можно реализовать поиск и воспроизведение по ID
        }
    }

    init {
        // The callback is registered and the session activated during construction, so controllers
        // can see the session before any track info arrives.
        mediaSession.setCallback(mediaSessionCallback)
        mediaSession.isActive = true
    }

    /**
     * Обновить информацию о текущем треке
     */
    fun updateTrackInfo(
        title: String,
        artist: String,
        imageUrl: String,
        duration: Long,
        trackId: String
    ) {
        // Handles three cases. A new valid URL starts a load and publishes only when the bitmap or
        // the default arrives. A repeated URL publishes at once with the cached bitmap. An empty
        // or literal "null" URL publishes at once with the default art. For example, two calls
        // with the same URL and different titles load the image once, and the second call
        // refreshes the session without loading again.
        Log.d(TAG, "updateTrackInfo - Title: $title, Artist: $artist, ImageURL: $imageUrl, Duration: $duration")

        this.currentTrackTitle = title
        this.currentTrackArtist = artist
        this.duration = duration
        this.currentTrackId = trackId

        // Проверяем что URL изображения валидный
        if (imageUrl.isNotEmpty() && imageUrl != "null") {
            // Если URL изменился, загружаем новое изображение
            if (imageUrl != currentTrackImageUrl) {
                Log.d(TAG, "Image URL changed, loading new image: $imageUrl")
                this.currentTrackImageUrl = imageUrl
                // In this branch the new title and artist reach the session and notification only
                // when the load callback runs, which can be after a successful load, a null bitmap
                // or a failure.
                loadAlbumArt(imageUrl) { bitmap ->
                    // A load that a later track's URL has overtaken is dropped.
                    if (imageUrl != currentTrackImageUrl) return@loadAlbumArt
                    currentTrackImage = bitmap
                    updateMediaSession()
                    updateNotification()
                }
            } else {
                Log.d(TAG, "Image URL unchanged, updating without reloading image")
                updateMediaSession()
                updateNotification()
            }
        } else {
            Log.d(TAG, "No valid image URL, using default")
            // Clearing the key means the next real URL always counts as changed, and any load
            // still in flight fails the staleness check and is dropped.
            this.currentTrackImageUrl = ""
            this.currentTrackImage = getDefaultAlbumArt()
            updateMediaSession()
            updateNotification()
        }
    }

    /**
     * Обновить состояние воспроизведения
     */
    fun updatePlaybackState(playing: Boolean) {
        Log.d(TAG, "updatePlaybackState: $playing")
        this.isPlaying = playing
        updateMediaSession()
        updateNotification()
    }

    /**
     * Обновить позицию плеера
     */
    fun updatePosition(position: Long, dur: Long) {
        this.currentPosition = position
        // A duration of zero or less keeps the earlier value, so a report of position 5000 with
        // duration 0 leaves the duration from updateTrackInfo in place.
        if (dur > 0) {
            this.duration = dur
        }
        // Only the session is refreshed here; the notification is not redrawn on position ticks.
        updateMediaSession()
    }

    /**
     * Обновить информацию о плейлисте
     */
    fun updatePlaylistInfo(index: Int, total: Int) {
        this.currentIndex = index
        this.totalTracks = total
        // The session is republished, but the metadata built in updateMediaSession does not carry
        // the index or the total.
        updateMediaSession()
    }

    /**
     * Плеер готов к воспроизведению
     */
    fun onPlayerReady() {
        isPlayerReady = true
        Log.d(TAG, "Player is ready")
    }

    /**
     * Обработка ошибки воспроизведения
     */
    fun onPlaybackError(error: String) {
        Log.e(TAG, "Playback error: $error")
        // The state becomes paused in the session, but the notification is not redrawn, so it
        // keeps its last look until the next updatePlaybackState or updateTrackInfo.
        isPlaying = false
        updateMediaSession()
    }

    /**
     * Обновить параметры MediaSession (метаданные и состояние)
     */
    private fun updateMediaSession() {
        // Обновляем метаданные (информация о треке)
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentTrackTitle)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentTrackArtist)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "PurperOne")
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)

        // Добавляем обложку, если она есть
        currentTrackImage?.let {
            metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, it)
        }

        // Metadata is rebuilt from all fields on every call, and album art is included only once a
        // bitmap exists.
        mediaSession.setMetadata(metadata.build())

        // Обновляем состояние воспроизведения
        val state = if (isPlaying) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_PAUSED
        }

        // Anything other than playing is reported as paused, including before any track arrives.
        // The position with speed 1.0 lets controllers advance the shown position between updates.
        val playbackState = PlaybackStateCompat.Builder()
            .setActions(getAvailableActions())
            .setState(state, currentPosition, 1.0f)
            .build()

        mediaSession.setPlaybackState(playbackState)
    }

    /**
     * Обновить уведомление в шторке
     */
    private fun updateNotification() {
        // Уведомление показываем только если есть трек
        if (currentTrackTitle.isNotEmpty() && currentTrackTitle != "Нет песни") {
            // The notification appears only for a non-empty title other than the literal no-track
            // title; either of those cancels it.
            notificationHelper.showNotification(
                mediaSession = mediaSession,
                title = currentTrackTitle,
                artist = currentTrackArtist,
                albumArt = currentTrackImage,
                isPlaying = isPlaying
            )
        } else {
            notificationHelper.cancelNotification()
        }
    }

    /**
     * Загрузить обложку трека
     */
    private fun loadAlbumArt(url: String, callback: (Bitmap) -> Unit) {
        // This guard also covers callers other than updateTrackInfo. Here the callback runs
        // synchronously with the default art instead of going through Picasso.
        if (url.isEmpty() || url == "null") {
            Log.d(TAG, "Empty or null image URL, using default")
            callback(getDefaultAlbumArt())
            return
        }

        // Полный URL
        val fullUrl = when {
            // Absolute http or https URLs are kept. A URL with a leading slash is appended to the
            // fixed site base as it is, and any other value gets a slash inserted, so "img/a.jpg"
            // and "/img/a.jpg" resolve to the same address.
            url.startsWith("http://") || url.startsWith("https://") -> url
            url.startsWith("/") -> "https://music.example$url"
            else -> "https://music.example/$url"
        }

        Log.d(TAG, "Loading album art from: $fullUrl")

        // Загружаем изображение через Picasso
        handler.post {
            // The image is scaled to fill 512 by 512 and its overflow is cropped. Each outcome of
            // the target calls the callback once with either the loaded bitmap or the default art,
            // while onPrepareLoad only logs.
            Picasso.get()
                .load(fullUrl)
                .resize(512, 512)
                .centerCrop()
                .into(object : com.squareup.picasso.Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        if (bitmap != null) {
                            Log.d(TAG, "Album art loaded successfully: ${bitmap.width}x${bitmap.height}")
                            callback(bitmap)
                        } else {
                            Log.w(TAG, "Bitmap is null after loading")
                            callback(getDefaultAlbumArt())
                        }
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        Log.e(TAG, "Failed to load album art from $fullUrl", e)
                        callback(getDefaultAlbumArt())
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        Log.d(TAG, "Preparing to load album art...")
                    }
                }.also { albumArtTarget = it })
        }
    }

    /**
     * Получить изображение по умолчанию
     */
    private fun getDefaultAlbumArt(): Bitmap {
        // The resource is decoded again on every call; nothing caches the default bitmap.
        return BitmapFactory.decodeResource(context.resources, R.drawable.no_image)
    }

    /**
     * Получить доступные действия для MediaSession
     */
    private fun getAvailableActions(): Long {
        // These actions are offered in every state. Only the next addition depends on isPlaying:
        // while playing, PAUSE is added so controllers show a pause button, and otherwise PLAY is
        // added.
        var actions: Long = PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH

        // Если играет, добавляем PAUSE, иначе PLAY
        return if (isPlaying) {
            actions or PlaybackStateCompat.ACTION_PAUSE
        } else {
            actions or PlaybackStateCompat.ACTION_PLAY
        }
    }

    /**
     * Установить ссылку на bridge
     */
    fun setBridge(bridge: AndroidMusicBridge) {
        this.bridge = bridge
    }

    /**
     * Освободить ресурсы
     */
    fun release() {
        mediaSession.isActive = false
        mediaSession.release() // Явно освобождаем MediaSession
        notificationHelper.cancelNotification()
        // Removes any album-art request that was posted but has not yet run.
        handler.removeCallbacksAndMessages(null)
    }
}
