package com.minezo.ppdr3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Android (here Robolectric) launches MainActivity, then runs on 3 s for the order query. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
