/*
 * Tests the music path end to end. It calls AndroidMusicBridge as the page would, then checks the
 * metadata and playback state that MainActivity's media session publishes, the notification it
 * posts, and the scripts run in the web view for session and notification commands.
 * SystemSessionService reaches into the framework session by reflection: it intercepts binder
 * calls to record metadata and exposes the callback stub for sending commands. Album art comes
 * from a local HTTP server, and a latch holds one image back so a stale load can finish after a
 * newer one. Picasso's background loading is awaited by polling with waitFor.
 */
package com.app.purperone

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.MediaSession
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewProvider
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.lang.ref.Reference
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Stands in for the system's media session service, which Robolectric lacks: it records the metadata
 * that MainActivity's session publishes, and sends the session a media controller's commands.
 */
class SystemSessionService(activity: MainActivity) {
    /**
     * Reads MainActivity's private musicPlayerManager field, and from it the mediaSession field,
     * so the test sees the same session the app publishes through.
     */
    private val session = ReflectionHelpers.getField<MediaSessionCompat>(
        ReflectionHelpers.getField(activity, "musicPlayerManager"), "mediaSession")
    /**
     * This is the compat session's underlying framework object; the reflection below uses its
     * field names mCbStub and mBinder.
     */
    private val framework = session.mediaSession as MediaSession
    /**
     * A media controller's calls arrive at this callback stub, so invoking it runs the app's
     * session callback as a real command would.
     */
    val commands: ISessionCallback = ReflectionHelpers.getField(framework, "mCbStub")
    /**
     * Read through the session's own controller, so it reflects the most recent playback state set
     * on the session.
     */
    val state: PlaybackStateCompat get() = session.controller.playbackState
    var metadata: MediaMetadata? = null

    init {
        val binder = ReflectionHelpers.getField<ISession>(framework, "mBinder")
        // Replaces the session's binder with an ISession proxy. Calls to setMetadata are recorded
        // into metadata, and every call, that one included, is forwarded to the original binder,
        // so the session keeps working. A null args array, which a call with no arguments gives,
        // becomes an empty one.
        ReflectionHelpers.setField(framework, "mBinder", Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISession::class.java)) { _, method, args ->
            if (method.name == "setMetadata") metadata = args[0] as MediaMetadata?
            method.invoke(binder, *(args ?: arrayOf()))
        })
    }
}

// Real decoding and drawing, so that the art's pixels can be checked.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private lateinit var activity: ActivityController<MainActivity>
    private lateinit var system: SystemSessionService
    private lateinit var bridge: AndroidMusicBridge
    /**
     * slowArtSent lets the test decide when /slow.png is answered, and slowArtServed tells it that
     * the answer has been written.
     */
    private val slowArtSent = CountDownLatch(1)
    private val slowArtServed = CountDownLatch(1)

    @Before
    fun start() {
        // Album art comes from this server; /slow.png waits for slowArtSent; any other path is a 404.
        val art = app.resources.openRawResource(R.drawable.ic_play).readBytes()
        // A different drawable from art, so the two loads deliver different images.
        val slowArt = app.resources.openRawResource(R.drawable.ic_pause).readBytes()
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 means
        // the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A cached pool runs each exchange on its own thread, so /slow.png blocking on its
            // latch does not hold up /art.png.
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange ->
                if (exchange.requestURI.path == "/art.png") {
                    exchange.sendResponseHeaders(200, art.size.toLong())
                    exchange.responseBody.write(art)
                } else if (exchange.requestURI.path == "/slow.png") {
                    slowArtSent.await()
                    exchange.sendResponseHeaders(200, slowArt.size.toLong())
                    exchange.responseBody.write(slowArt)
                    slowArtServed.countDown()
                } else {
                    // A length of -1 means no response body is sent.
                    exchange.sendResponseHeaders(404, -1)
                }
                exchange.close()
            }
            start()
        }
        // Granted before the activity starts, so the activity's permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Sets up Picasso's content provider before the activity starts, so art loads later find
        // it in place.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // setup() runs create, start and resume, so by the next line onCreate has built the
        // session and registered the bridge.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        system = SystemSessionService(activity.get())
        // This is the bridge object the page would call, taken from the interfaces the web view's
        // shadow recorded.
        bridge = shadowOf(MainActivity.mainWebView).getJavascriptInterface("AndroidMusicBridge") as AndroidMusicBridge
    }

    @After
    fun stop() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * singleOrNull returns null both when nothing is posted and when more than one notification is
     * posted. A second notification therefore fails any check that expects one.
     */
    private fun shown(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull()

    /**
     * Runs the tasks that are due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Picasso's dispatcher batches its results on Android's clock, so the clock is moved on too.
    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The short real sleep gives Picasso's threads and the server time to work between clock
        // steps.
        Thread.sleep(25)
    }

    private fun waitFor(done: () -> Boolean) {
        // There are at most 1200 rounds, each moving Android time by 100 ms and taking at least 25
        // ms of real time. A wait therefore gives up after at least 30 real seconds, or two
        // minutes of Android time.
        repeat(1200) {
            tick()
            if (done()) return
        }
        fail("timed out")
    }

    /**
     * Runs the action, lets posted main-looper work run, then returns the last script the web view
     * evaluated. If the action ran no script, an earlier one is returned.
     */
    private fun lastScript(action: () -> Unit): String {
        action()
        idle()
        return shadowOf(MainActivity.mainWebView).lastEvaluatedJavascript
    }

    @Test
    fun pageReportsItsTrackToTheSessionAndTheMediaNotification() {
        bridge.updateTrackInfo("Song", "Artist", url("/art.png"), 180000, "7")
        bridge.updatePlaybackState(true)
        idle()
        System.gc() // Picasso holds its target weakly: the art must still arrive.
        waitFor { system.metadata?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART) != null }

        val metadata = system.metadata!!
        assertEquals("Song", metadata.getString(MediaMetadata.METADATA_KEY_TITLE))
        assertEquals("Artist", metadata.getString(MediaMetadata.METADATA_KEY_ARTIST))
        // The duration is passed through unchanged in milliseconds: 180000 is three minutes.
        assertEquals(180000, metadata.getLong(MediaMetadata.METADATA_KEY_DURATION))
        // The served art is ic_play, a green triangle, with its middle in the middle of the crop.
        val art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
        assertEquals(Color.rgb(46, 160, 67), art.getPixel(art.width / 2, art.height / 2))
        assertEquals(PlaybackStateCompat.STATE_PLAYING, system.state.state)

        val notification = shown()!!
        assertEquals("MusicPlayerChannel", notification.channelId)
        assertEquals("Song", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Artist", notification.extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(notification.getLargeIcon())
    }

    @Test
    fun anArtLoadThatANewerTrackOvertookIsDropped() {
        val art = { system.metadata?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART) }
        // /slow.png is not answered until slowArtSent is released, so this first load stays
        // pending while the newer track's art arrives.
        bridge.updateTrackInfo("Old", "Artist", url("/slow.png"), 1000, "1")
        idle()
        // Picasso holds the old load weakly; it is kept here so that it is not collected before it ends.
        val oldLoad: Any = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.get(), "musicPlayerManager"), "albumArtTarget")
        bridge.updateTrackInfo("New", "Artist", url("/art.png"), 1000, "2")
        waitFor { art() != null }
        // The old art is sent only after the newer art is in the session, so the old load finishes
        // last.
        slowArtSent.countDown()
        // Waits until the server has written the old image, then gives Picasso twenty rounds to
        // deliver it. That is when a stale result would overwrite the newer one.
        slowArtServed.await()
        repeat(20) { tick() }

        // The title and the centre pixel both show that the metadata still belongs to the newer
        // track after the old load ended.
        assertEquals("New", system.metadata!!.getString(MediaMetadata.METADATA_KEY_TITLE))
        assertEquals(Color.rgb(46, 160, 67), art()!!.let { it.getPixel(it.width / 2, it.height / 2) })
        // Keeps oldLoad strongly reachable up to this point, so the old load is dropped because a
        // newer track overtook it, not because it was collected.
        Reference.reachabilityFence(oldLoad)
    }

    @Test
    fun albumArtFallsBackToNoImage() {
        // Decoded from no_image, so sameAs compares the session's art against it pixel for pixel.
        val noImage = BitmapFactory.decodeResource(app.resources, R.drawable.no_image)
        // There are three ways art can be missing: an empty string, the literal text null, and a
        // URL the server answers with 404.
        for (art in listOf("", "null", url("/missing.png"))) {
            bridge.updateTrackInfo("Song $art", "Artist", art, 1000, "1")
            // The title differs in each case, so waiting on it makes sure each check sees that
            // case's metadata and not the previous case's.
            waitFor { system.metadata?.getString(MediaMetadata.METADATA_KEY_TITLE) == "Song $art" }
            assertTrue(art, system.metadata!!.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART).sameAs(noImage))
        }
    }

    @Test
    fun noSongCancelsTheNotification() {
        // An empty title and the text Нет песни each count as no song.
        for (title in listOf("", "Нет песни")) {
            // A real track is reported first, so each case starts with a notification posted.
            bridge.updateTrackInfo("Song", "Artist", "", 1000, "1")
            // This is checked straight after the call, without running the looper, so the
            // notification must be posted within the bridge call itself.
            assertNotNull(shown())
            bridge.updateTrackInfo(title, "", "", 0, "")
            assertNull(title, shown())
        }
    }

    @Test
    fun playStateSetsTheSessionActionsAndTheNotificationsPlayPauseButton() {
        bridge.updateTrackInfo("Song", "Artist", "", 1000, "1")
        for (playing in listOf(true, false)) {
            bridge.updatePlaybackState(playing)
            // Only the action opposite to the current state is offered: pause while playing, play
            // while paused.
            val actions = system.state.actions
            assertEquals(playing, actions and PlaybackStateCompat.ACTION_PAUSE != 0L)
            assertEquals(!playing, actions and PlaybackStateCompat.ACTION_PLAY != 0L)
            val notification = shown()!!
            // actions[1] is the middle button; the notification test below fixes previous and next
            // at indices 0 and 2.
            assertEquals(if (playing) R.drawable.ic_pause else R.drawable.ic_play, notification.actions[1].getIcon().resId)
            // A notification shown while playing is ongoing, so it cannot be swiped away; a paused
            // one can be.
            assertEquals(playing, notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        }
    }

    @Test
    fun mediaControlsRunThePagePlayer() {
        bridge.updateTrackInfo("Song", "Artist", "", 1000, "1")
        // Commands go through the framework callback stub, as a media controller's would, so the
        // session's own dispatch runs the app's callback.
        val controller = system.commands
        // This package name is sent with each command; the two zeros are the caller's process and
        // user ids.
        val from = "com.android.systemui"
        assertTrue(lastScript { controller.onPlay(from, 0, 0) }.contains("player.play(); PlayPause('play');"))
        assertTrue(lastScript { controller.onPause(from, 0, 0) }.contains("player.pause(); PlayPause('pause');"))
        assertTrue(lastScript { controller.onNext(from, 0, 0) }.contains("player_forward()"))
        assertTrue(lastScript { controller.onPrevious(from, 0, 0) }.contains("player_backward()"))
        // 90500 ms becomes 90.5 seconds through seekTo's division by 1000.0.
        assertTrue(lastScript { controller.onSeekTo(from, 0, 0, 90500) }.contains("currentTime = 90.5;"))
        assertTrue(lastScript { controller.onStop(from, 0, 0) }.contains("player.pause(); PlayPause('pause');"))
        // After the stop command, no notification is left.
        assertNull(shown())
    }

    @Test
    fun notificationButtonsRunThePagePlayerAndTheNotificationOpensTheApp() {
        bridge.updateTrackInfo("Song", "Artist", "", 1000, "1")
        val notification = shown()!!
        // Sends each button's pending intent in order and records the script each one made the web
        // view run.
        val scripts = notification.actions.map { action -> lastScript { action.actionIntent.send() } }
        assertEquals("player_backward()", scripts[0])
        // The middle button checks the audio element's paused flag inside the page, so the page
        // decides whether to play or pause.
        assertTrue(scripts[1].contains("if (player.paused) {player.play();PlayPause('play');}"))
        assertEquals("player_forward()", scripts[2])

        // Tapping the notification body must start MainActivity.
        notification.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun pageKeepsPlayingInTheBackgroundUntilTheAppIsDestroyed() {
        // Stands in for the web engine, recording the window visibility that the web view gives it.
        val webView = MainActivity.mainWebView
        // Collects, in order, the window visibility values the web view passes to its engine.
        val told = mutableListOf<Int>()
        val engine = ReflectionHelpers.getField<WebViewProvider>(webView, "mProvider")
        // The view delegate is wrapped in a proxy that records onWindowVisibilityChanged and
        // forwards every call to the real delegate.
        val viewDelegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewProvider.ViewDelegate::class.java)) { _, method, args ->
            if (method.name == "onWindowVisibilityChanged") told += args[0] as Int
            method.invoke(engine.viewDelegate, *(args ?: arrayOf()))
        }
        // The web view's private engine field is swapped for a proxy that hands out the recording
        // delegate and passes every other call to the real engine.
        ReflectionHelpers.setField(WebView::class.java, webView, "mProvider",
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewProvider::class.java)) { _, method, args ->
                if (method.name == "getViewDelegate") viewDelegate else method.invoke(engine, *(args ?: arrayOf()))
            })
        bridge.updateTrackInfo("Song", "Artist", "", 1000, "1")
        bridge.updatePlaybackState(true)

        activity.pause().stop()
        // Dispatching GONE down the window's view tree reaches BackgroundMediaWebView, which
        // should pass VISIBLE on instead.
        activity.get().window.decorView.dispatchWindowVisibilityChanged(View.GONE)
        // Only VISIBLE was forwarded, so the engine never learned that the window was hidden.
        assertEquals(listOf(View.VISIBLE), told)
        assertFalse(shadowOf(webView).wasOnPauseCalled())
        assertNotNull(shown())

        // Destroying the activity runs onDestroy, which releases the manager; the notification
        // must be gone after that.
        activity.destroy()
        assertNull(shown())
    }
}
