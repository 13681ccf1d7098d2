package app.scheduling;

import transport.ScheduleCallback;
import transport.TransportContextImpl;
import transport.TransportEventImpl;

/**
 * Accepts an event for its transport context, with a callback for the result.
 */
public interface Scheduler {
    void schedule(TransportEventImpl event, TransportContextImpl context, ScheduleCallback callback);
}
