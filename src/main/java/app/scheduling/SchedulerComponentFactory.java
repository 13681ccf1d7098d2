/*
 * Builds a JobInfoScheduler from a context, an event store and the SchedulerConfig from
 * PriorityConfigFactory, fetching each from its provider on every call. The scheduler it returns
 * is what DefaultSchedulerFactory receives as its work scheduler.
 */
package app.scheduling;

import android.content.Context;

import javax.inject.Provider;

import injection.ScopedProvider;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

public final class SchedulerComponentFactory implements ScopedProvider {
    public final Provider<Clock> clockProvider = TimeModule_UptimeClockFactory.create();
    public final Provider<Context> contextProvider;
    public final Provider<SchedulerConfig> configProvider;
    public final Provider<EventStore> eventStoreProvider;

    /**
     * The config provider must be a PriorityConfigFactory, which fixes the scheduler's
     * per-priority delays and flags.
     */
    public SchedulerComponentFactory(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, PriorityConfigFactory configProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        EventStore eventStore = this.eventStoreProvider.get();
        SchedulerConfig config = this.configProvider.get();
        this.clockProvider.get();
        // A new JobInfoScheduler is created on every call.
        return new JobInfoScheduler(context, eventStore, config);
    }
}
