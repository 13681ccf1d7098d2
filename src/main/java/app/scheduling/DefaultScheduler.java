/*
 * Accepts events for sending and hands each one to an executor as a SchedulingTask, so schedule
 * returns before any backend lookup or storage work runs. The registry, event store,
 * synchronization guard and work scheduler are kept in fields that the task reads when it runs.
 * The shared logger is named after TransportRuntime.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

public final class DefaultScheduler implements Scheduler {
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final EventStore eventStore;
    public final Executor executor;
    public final SynchronizationGuard synchronizationStore;
    public final BackendRegistry transportRegistry;
    public final WorkScheduler workScheduler;

    /**
     * Stores the collaborators only. No work happens until schedule submits a task.
     */
    public DefaultScheduler(Executor executor, BackendRegistry transportRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard synchronizationStore) {
        this.executor = executor;
        this.transportRegistry = transportRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.synchronizationStore = synchronizationStore;
    }

    @Override
    public final void schedule(EventInternal event, TransportContext context, TransportScheduleCallback callback) {
        // The callback is invoked later by the task, on whatever thread the executor runs it on,
        // not by this method.
        this.executor.execute(new SchedulingTask(this, context, callback, event));
    }
}
