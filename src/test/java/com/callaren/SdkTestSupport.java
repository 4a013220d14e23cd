/*
 * Test helpers: waitFor drives Robolectric's main looper while it polls a condition, and
 * resetDialogManager clears DialogManager's static instance by reflection.
 */
package com.callaren;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callaren.sdk.handler.DialogManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Requests answer on the main looper from a background thread: run the looper until the condition holds.
 */
public class SdkTestSupport {
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs every task already posted to the main looper, so answers posted from a
            // background thread reach their callbacks before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met on the last pass
            // still passes; fail throws and ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Drops DialogManager's single instance, so that no queued dialog reaches the next test.
     */
    public static void resetDialogManager() throws ReflectiveOperationException {
        // Relies on a static field named "instance"; getDeclaredField throws if it is renamed.
        Field instance = DialogManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
