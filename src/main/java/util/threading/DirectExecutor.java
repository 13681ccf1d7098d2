/*
 * Executor that runs each submitted task to completion before execute returns; the stored mode
 * does not change the outcome.
 */
package util.threading;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    // Every mode runs the task on the calling thread.
    @Override
    public void execute(final Runnable command) {
        // Any exception thrown by the task reaches the caller of execute.
        switch (mode) {
            case 1:
                command.run();
                return;
            default:
                command.run();
                return;
        }
    }
}
