/*
 * Runs one scheduling request on the executor. It looks up the backend named by the transport
 * context, lets that backend decorate the event, and runs a GuardedAction inside the
 * synchronization guard's critical section. The callback then receives null on success. It
 * receives an IllegalArgumentException for an unregistered backend, or the exception thrown along
 * the way, and each failure is logged as a warning.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

public final class SchedulingTask implements Runnable {
    public final DefaultScheduler scheduler;
    public final EventInternal event;
    public final TransportContext context;
    public final TransportScheduleCallback callback;

    public SchedulingTask(DefaultScheduler scheduler, TransportContext context, TransportScheduleCallback callback, EventInternal event) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        String format;
        TransportContext context = this.context;
        EventInternal event = this.event;
        DefaultScheduler scheduler = this.scheduler;
        Logger logger = DefaultScheduler.LOGGER;
        try {
            TransportBackend backend = scheduler.transportRegistry.get(context.getBackendName());
            // An unregistered backend name drops the event and reports the error to the callback.
            if (backend == null) {
                format = String.format("Transport backend '%s' is not registered", context.getBackendName());
                logger.warning(format);
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(format);
                callback.onSchedule(illegalArgumentException);
            } else {
                // The backend decorates the event before the guarded action is built, so the
                // action receives the decorated event. onSchedule(null) runs only after
                // runCriticalSection returns without throwing.
                scheduler.synchronizationStore.runCriticalSection(new GuardedAction(scheduler, context, backend.decorate(event), 0));
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            // Only the exception's message is logged; the exception itself goes to the callback.
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }
}
