/*
 * Builds the SchedulerConfig used for job scheduling, with one config value per priority and an
 * event clock. DEFAULT gets a delta of 30000 ms, HIGHEST 1000 ms, and VERY_LOW 86400000 ms with
 * the DEVICE_IDLE flag. All three share a maximum allowed delay of 86400000 ms. Each flag set is
 * checked for null, with a NullPointerException if absent, and the map must cover every Priority
 * constant before the config is assembled.
 */
package app.scheduling;

import com.google.android.datatransport.Priority;

import javax.inject.Provider;

import injection.ScopedProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

public final class PriorityConfigFactory implements ScopedProvider {
    /**
     * Event clock attached to the finished config; it is fetched once per get call.
     */
    public final Provider<Clock> clockProvider = TimeModule_EventClockFactory.create();

    @Override
    public final Object get() {
        Clock clock = this.clockProvider.get();
        HashMap hashMap = new HashMap();
        Priority priority = Priority.DEFAULT;
        SchedulerConfig.ConfigValue.Builder builder = SchedulerConfig.ConfigValue.builder();
        Set emptySet = Collections.emptySet();
        if (emptySet != null) {
            builder.setFlags(emptySet);
            // 30000 ms is 30 seconds; 86400000 ms is 24 hours, the cap shared by every entry
            // below.
            builder.setDelta(30000L);
            builder.setMaxAllowedDelay(86400000L);
            hashMap.put(priority, builder.build());
            Priority priority2 = Priority.HIGHEST;
            SchedulerConfig.ConfigValue.Builder builder2 = SchedulerConfig.ConfigValue.builder();
            Set emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                builder2.setFlags(emptySet2);
                // HIGHEST uses the shortest delta, 1000 ms or one second, with the same 24-hour
                // cap.
                builder2.setDelta(1000L);
                builder2.setMaxAllowedDelay(86400000L);
                hashMap.put(priority2, builder2.build());
                Priority priority3 = Priority.VERY_LOW;
                SchedulerConfig.ConfigValue.Builder builder3 = SchedulerConfig.ConfigValue.builder();
                Set emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    builder3.setFlags(emptySet3);
                    builder3.setDelta(86400000L);
                    builder3.setMaxAllowedDelay(86400000L);
                    // VERY_LOW's empty flag set is replaced by an unmodifiable set holding
                    // DEVICE_IDLE, so the second setFlags call is the one that takes effect.
                    SchedulerConfig.Flag[] values = {SchedulerConfig.Flag.DEVICE_IDLE};
                    Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(values)));
                    if (unmodifiableSet != null) {
                        builder3.setFlags(unmodifiableSet);
                        hashMap.put(priority3, builder3.build());
                        Priority[] values2 = Priority.values();
                        // A missing clock fails here with NullPointerException before any config
                        // is built.
                        if (clock == null) {
                            throw new NullPointerException("missing required property: clock");
                        } else if (hashMap.keySet().size() >= values2.length) {
                            SchedulerConfig.Builder config = SchedulerConfig.builder().setClock(clock);
                            // Entries are added in Priority declaration order, each taken from the
                            // map filled above.
                            for (Priority each : values2) {
                                config.addConfig(each, (SchedulerConfig.ConfigValue) hashMap.get(each));
                            }
                            return config.build();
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
