/*
 * Checks that a load through the Glide-backed loader shows the configured placeholder colour at
 * once as a ColorDrawable, then replaces it with the decoded image. The loader is configured
 * globally through ImageLoader.get() before any request. Because the result arrives later on the
 * main looper, the test polls and idles the looper until the placeholder is gone.
 */
package com.cyvarix.taoli.fx.imageloader

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.cyvarix.taoli.fx.i18n.PlainActivity
import com.cyvarix.taoli.fx.widget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageLoaderTest {

    @Test
    fun loadsIntoAnImageViewThroughGlideWithThePlaceholderShownMeanwhile() {
        // This configuration must run before with(...).load(...), or the request would not use
        // this placeholder.
        ImageLoader.get().init(RuntimeEnvironment.getApplication())
            .loader(GlideLoader::class.java)
            .placeholder(R.color.fx_status_btn_normal)
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        val imageView = ImageView(activity)
        activity.setContentView(imageView)

        // into(imageView) starts the request built up by the chained calls.
        ImageLoader.with(activity).load(R.drawable.load_img_empty).override(40).into(imageView)

        val placeholder = ContextCompat.getColor(activity, R.color.fx_status_btn_normal)
        // The placeholder is set synchronously, so it can be checked before the main looper is
        // idled.
        assertEquals(placeholder, (imageView.drawable as ColorDrawable).color)
        // Glide decodes on its own threads and hands the result to the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops once the drawable is no longer the placeholder, or after 10 seconds.
        while (imageView.drawable is ColorDrawable && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After a timeout the placeholder is still a ColorDrawable, and this assertion fails.
        assertFalse(imageView.drawable is ColorDrawable)
    }
}
