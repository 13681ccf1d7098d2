/*
 * Builds a DefaultScheduler from five injected providers, calling each provider's get once per
 * call of get and passing the results to the constructor. The class keeps no result of its own, so
 * each call yields a new scheduler. Whether its collaborators are shared between calls depends on
 * the providers.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import javax.inject.Provider;

import injection.ScopedProvider;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DefaultSchedulerFactory implements ScopedProvider {
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> synchronizationStoreProvider;
    public final Provider<BackendRegistry> transportRegistryProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<WorkScheduler> workSchedulerProvider;

    /**
     * The work scheduler provider is typed as SchedulerComponentFactory, so the scheduler it
     * yields is the JobInfoScheduler that factory constructs.
     */
    public DefaultSchedulerFactory(Provider<Executor> executorProvider, Provider<BackendRegistry> transportRegistryProvider, SchedulerComponentFactory workSchedulerProvider, Provider<EventStore> eventStoreProvider, Provider<SynchronizationGuard> synchronizationStoreProvider) {
        this.executorProvider = executorProvider;
        this.transportRegistryProvider = transportRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.synchronizationStoreProvider = synchronizationStoreProvider;
    }

    @Override
    public final Object get() {
        // Every dependency is fetched again on each call rather than cached here.
        Executor executor = this.executorProvider.get();
        BackendRegistry transportRegistry = this.transportRegistryProvider.get();
        WorkScheduler workScheduler = this.workSchedulerProvider.get();
        EventStore eventStore = this.eventStoreProvider.get();
        SynchronizationGuard synchronizationStore = this.synchronizationStoreProvider.get();
        // Constructor argument order is executor, registry, work scheduler, event store, guard,
        // which differs from the order the providers are declared.
        return new DefaultScheduler(executor, transportRegistry, workScheduler, eventStore, synchronizationStore);
    }
}
