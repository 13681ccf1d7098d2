package app.scheduling;

import app.event.Priority;

import inject.Provider;

import injection.ScopedProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import jobs.ConfigValueData;
import jobs.SchedulerConfig;
import jobs.SchedulerConfigData;

import time.Clock;
import time.ConfigClockFactory;

/**
 * Maps each Priority to a delay and a maximum delay. Read as milliseconds, DEFAULT runs from 30 s
 * to one day, HIGHEST from 1 s to one day, and VERY_LOW waits a fixed day.
 */
public final class PriorityConfigFactory implements ScopedProvider {
    public final Provider<Clock> clockProvider = ConfigClockFactory.InstanceHolder.INSTANCE;

    @Override
    public final Object get() {
        Clock clock = this.clockProvider.get();
        HashMap hashMap = new HashMap();
        Priority priority = Priority.DEFAULT;
        ConfigValueData.Builder builder = new ConfigValueData.Builder();
        Set emptySet = Collections.emptySet();
        if (emptySet != null) {
            builder.flags = emptySet;
            builder.delay = 30000L;
            builder.maxDelay = 86400000L;
            hashMap.put(priority, builder.build());
            Priority priority2 = Priority.HIGHEST;
            ConfigValueData.Builder builder2 = new ConfigValueData.Builder();
            Set emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                builder2.flags = emptySet2;
                builder2.delay = 1000L;
                builder2.maxDelay = 86400000L;
                hashMap.put(priority2, builder2.build());
                Priority priority3 = Priority.VERY_LOW;
                ConfigValueData.Builder builder3 = new ConfigValueData.Builder();
                Set emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    builder3.flags = emptySet3;
                    builder3.delay = 86400000L;
                    builder3.maxDelay = 86400000L;
                    // VERY_LOW is the only priority restricted by a flag, DEVICE_IDLE.
                    SchedulerConfig.Flag[] values = {SchedulerConfig.Flag.DEVICE_IDLE};
                    Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(values)));
                    if (unmodifiableSet != null) {
                        builder3.flags = unmodifiableSet;
                        hashMap.put(priority3, builder3.build());
                        Priority[] values2 = Priority.values();
                        // A null clock from the provider fails here with NullPointerException.
                        if (clock == null) {
                            throw new NullPointerException("missing required property: clock");
                        } else if (hashMap.keySet().size() >= values2.length) {
                            new HashMap();
                            return new SchedulerConfigData(clock, hashMap);
                        } else {
                            throw new IllegalStateException("Not all priorities have been configured");
                        }
                    } else {
                        throw new NullPointerException("Null flags");
                    }
                } else {
                    throw new NullPointerException("Null flags");
                }
            } else {
                throw new NullPointerException("Null flags");
            }
        } else {
            throw new NullPointerException("Null flags");
        }
    }
}
