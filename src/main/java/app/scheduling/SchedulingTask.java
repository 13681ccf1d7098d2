package app.scheduling;

import backends.TransportBackend;

import java.util.logging.Logger;

import transport.ScheduleCallback;
import transport.TransportContext;
import transport.TransportContextImpl;
import transport.TransportEvent;
import transport.TransportEventImpl;

public final class SchedulingTask implements Runnable {
    public final DefaultScheduler scheduler;
    public final TransportEvent event;
    public final TransportContext context;
    public final ScheduleCallback callback;

    public SchedulingTask(DefaultScheduler scheduler, TransportContextImpl context, ScheduleCallback callback, TransportEventImpl event) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        String format;
        TransportContext context = this.context;
        TransportEvent event = this.event;
        DefaultScheduler scheduler = this.scheduler;
        Logger logger = DefaultScheduler.LOGGER;
        try {
            TransportBackend backend = scheduler.transportRegistry.get(context.getBackendName());
            // An unregistered backend name drops the event with only a warning logged.
            if (backend == null) {
                format = String.format("Transport backend '%s' is not registered", context.getBackendName());
                logger.warning(format);
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(format);
            } else {
                // The backend decorates the event before it reaches the guarded action inside the
                // guard's critical section.
                scheduler.synchronizationStore.runCritical(new GuardedAction(scheduler, context, backend.decorate(event), 0));
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
        }
    }
}
