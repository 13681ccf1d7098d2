package app.scheduling;

import backends.BackendRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import jobs.WorkScheduler;

import store.EventStore;

import sync.SynchronizationGuard;

import transport.ScheduleCallback;
import transport.TransportContextImpl;
import transport.TransportEventImpl;
import transport.TransportRuntime;

public final class DefaultScheduler implements Scheduler {
    /**
     * Logs under the TransportRuntime class name, not under this class.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final EventStore eventStore;
    public final Executor executor;
    public final SynchronizationGuard synchronizationStore;
    public final BackendRegistry transportRegistry;
    public final WorkScheduler workScheduler;

    public DefaultScheduler(Executor executor, BackendRegistry transportRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard synchronizationStore) {
        this.executor = executor;
        this.transportRegistry = transportRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.synchronizationStore = synchronizationStore;
    }

    @Override
    public final void schedule(TransportEventImpl event, TransportContextImpl context, ScheduleCallback callback) {
        this.executor.execute(new SchedulingTask(this, context, callback, event));
    }
}
