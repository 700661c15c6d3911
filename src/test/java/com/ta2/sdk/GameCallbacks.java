/*
 * Records each callback as one space-separated line, in arrival order, for tests to assert on. The
 * static idleUntil drives the Robolectric main looper so that posted callbacks actually run.
 */
package com.ta2.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The game's side of UnifiedSdk, as the native game hands it in: prints and keeps each callback. */
public class GameCallbacks implements InitCallback, UserListener, LoginCallback, LogoutCallback, IPayCallback, ExitCallback {
    public final List<String> calls = new ArrayList<>();

    private void call(String text) {
        System.out.println("game got " + text);
        calls.add(text);
    }

    /** Runs the main looper until the game has had n callbacks (at most 5 s); gives the n-th. */
    public String await(int n) throws InterruptedException {
        // n counts from 1; once init has logged its result, the first later callback is await(2).
        idleUntil(() -> calls.size() >= n);
        return calls.get(n - 1);
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The 5 s deadline is in nanoseconds. The condition is checked first, so one that already
        // holds returns without idling.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives background threads, such as HTTP requests, time to finish and post
            // their results before the looper is idled.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void onInitSuccess(int channelId, String channelLabel) {
        // Produces text such as onInitSuccess 101 demo.
        call("onInitSuccess " + channelId + " " + channelLabel);
    }

    @Override
    public void onInitFailed(int errCode, String errMsg) {
        call("onInitFailed " + errCode + " " + errMsg);
    }

    @Override
    public void onLoginSuccess(String sToken, String sUid, String cToken, String cUid) {
        // The arguments keep their order, so splitting on spaces gives sToken, sUid, cToken and
        // cUid at indexes 1 to 4.
        call("onLoginSuccess " + sToken + " " + sUid + " " + cToken + " " + cUid);
    }

    @Override
    public void onLoginFailed(int errCode, String errMsg) {
        call("onLoginFailed " + errCode + " " + errMsg);
    }

    @Override
    public void onLogout() {
        call("onLogout");
    }

    @Override
    public void onPayFinish() {
        call("onPayFinish");
    }

    @Override
    public void onPayFailed(int errCode, String errMsg) {
        call("onPayFailed " + errCode + " " + errMsg);
    }

    @Override
    public void onGameExit() {
        call("onGameExit");
    }

    @Override
    public void onChannelConfirmExit() {
        call("onChannelConfirmExit");
    }

    @Override
    public void onChannelCancelExit() {
        call("onChannelCancelExit");
    }
}
