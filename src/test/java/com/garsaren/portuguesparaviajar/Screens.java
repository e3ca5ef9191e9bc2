package com.garsaren.portuguesparaviajar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsaren.portuguesparaviajar.menu.MainActivity;
import com.garsaren.portuguesparaviajar.menu.SecondMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * What the tests share: the start from the launcher, the host's part (main looper, media player,
 * started activities) and finding views by their text.
 */
public final class Screens {

    private Screens() { }

    /** Starts the app from its launcher activity and returns the menu it opens. */
    public static SecondMainActivity startMenu() {
        // Every sound source reports a length of 300 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        return follow(launcher, SecondMainActivity.class);
    }

    /** Launches the activity that from started last, which must be of type cls. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // This consumes the intent, so a second call returns the next started activity or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work posted to the main looper so the new screen is settled before it is returned.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper clock, which runs delayed posts such as the 1100 ms ad show.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** The first shown view under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        // An INVISIBLE or GONE view hides its whole subtree, even children marked visible. The
        // search is depth-first in child order.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
