/*
 * Process-wide singleton that posts tasks to the Android main thread. It uses double-checked
 * locking both for the instance and for a handler that is bound to the main looper on first use.
 */
package util.threading;

import android.os.Looper;

import androidx.fragment.app.x_2;

public final class MainThreadPoster extends x_2 {
    /**
     * volatile makes the fully built instance visible to other threads once it is assigned, which
     * the unsynchronized first check in getInstance relies on.
     */
    public static volatile MainThreadPoster instance = null;

    public final MainThreadHandler handler = new MainThreadHandler();

    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    public void postOnMainThread(final Runnable runnable) {
        MainThreadHandler handler = this.handler;
        // The main-thread handler is created lazily under the handler's lock.
        if (handler.mainHandler == null) {
            synchronized (handler.lock) {
                if (handler.mainHandler == null) {
                    handler.mainHandler = MainThreadHandler.createHandler(Looper.getMainLooper());
                }
            }
        }
        handler.mainHandler.post(runnable);
    }
}
