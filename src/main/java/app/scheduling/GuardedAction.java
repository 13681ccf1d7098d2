package app.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * The work SchedulingTask runs inside the guard: stores the decorated event and asks the work
 * scheduler to send its context (first attempt). kind 0 is the only one in use.
 */
final class GuardedAction implements SynchronizationGuard.CriticalSection<Object> {
    public final DefaultScheduler scheduler;
    public final TransportContext context;
    public final EventInternal event;
    public final int kind;

    GuardedAction(DefaultScheduler scheduler, TransportContext context, EventInternal event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        scheduler.eventStore.persist(context, event);
        scheduler.workScheduler.schedule(context, 1);
        return null;
    }
}
