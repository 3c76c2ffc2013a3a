/*
 * Queues Runnables from any thread in one list guarded by its own lock. takeGameThreadCallbacks
 * copies and empties that list in one locked step, so each queued callback is handed out once.
 */
package dev.solrarix.custom_capes;

import java.util.ArrayList;

public final class GameThreadUtils {

    private static final ArrayList<Runnable> gameThreadCallbacks = new ArrayList<>();

    public static void addGameThreadCallback(Runnable runnable) {
        synchronized (gameThreadCallbacks) {
            gameThreadCallbacks.add(runnable);
        }
    }

    public static ArrayList<Runnable> takeGameThreadCallbacks() {
        final var ret = new ArrayList<Runnable>();
        synchronized (gameThreadCallbacks) {
            ret.addAll(gameThreadCallbacks);
            gameThreadCallbacks.clear();
        }
        return ret;
    }

}
