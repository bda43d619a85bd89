/*
 * Checks that every generated view binding can inflate its layout under Robolectric with the app's
 * theme. The test passes as long as none of the inflate calls throws.
 */
package com.app.purperone

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.app.purperone.databinding.ActivityChatBinding
import com.app.purperone.databinding.ActivityMainBinding
import com.app.purperone.databinding.ActivityNoInternetActiviyBinding
import com.app.purperone.databinding.ActivityWeb404errorPageBinding
import com.app.purperone.databinding.CustomNotificationLayoutBinding
import com.app.purperone.databinding.CustomNotificationLayoutMinBinding
import com.app.purperone.databinding.NewYearSplashBinding
import com.app.purperone.databinding.SplashScreenBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    // Each bind throws when a view it looks up is missing or of another type.
    @Test
    fun everyBindingInflatesItsLayout() {
        // Wrapping the application context in the app's theme lets theme attributes referenced by
        // these layouts resolve against that theme.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PurperOne))
        // No parent is passed, so each layout root is inflated detached and then bound.
        ActivityMainBinding.inflate(inflater)
        SplashScreenBinding.inflate(inflater)
        ActivityNoInternetActiviyBinding.inflate(inflater)
        ActivityChatBinding.inflate(inflater)
        ActivityWeb404errorPageBinding.inflate(inflater)
        CustomNotificationLayoutBinding.inflate(inflater)
        CustomNotificationLayoutMinBinding.inflate(inflater)
        NewYearSplashBinding.inflate(inflater)
    }
}
