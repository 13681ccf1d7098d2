/*
 * Contract for accepting an event for a transport context and reporting the outcome through the
 * callback.
 */
package app.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface Scheduler {
    void schedule(EventInternal event, TransportContext context, TransportScheduleCallback callback);
}
