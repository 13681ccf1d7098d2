package app.scheduling;

import android.content.Context;

import inject.Provider;

import injection.ScopedProvider;

import jobs.JobWorkScheduler;
import jobs.SchedulerConfig;

import store.EventStore;

import time.Clock;
import time.WorkClockFactory;

/**
 * Each get builds a new JobWorkScheduler from the context, the event store and the priority
 * config.
 */
public final class SchedulerComponentFactory implements ScopedProvider {
    public final Provider<Clock> clockProvider = WorkClockFactory.InstanceHolder.INSTANCE;
    public final Provider<Context> contextProvider;
    public final Provider<SchedulerConfig> configProvider;
    public final Provider<EventStore> eventStoreProvider;

    /**
     * The config must come from PriorityConfigFactory, so every priority has delay settings or
     * construction fails.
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
        return new JobWorkScheduler(context, eventStore, config);
    }
}
