// Stand-in for: Firebase Cloud Messaging, the push server's client in the app
// (com.google.firebase.messaging.FirebaseMessaging), which needs a Firebase project and Google's
// servers. Registered in src/test/resources/robolectric.properties: getInstance() works without
// FirebaseApp, getToken() completes with a push token made here once per process, topic
// subscriptions complete at once and are remembered.
package stub.host;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    /** The push token every getToken() gives. */
    public static final String TOKEN = "stub-fcm-" + UUID.randomUUID();
    /** Topics subscribed to so far. */
    public static final Set<String> TOPICS = ConcurrentHashMap.newKeySet();
    private static FirebaseMessaging instance;

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() throws Exception {
        if (instance == null) {
            // made without its constructor, which would need a FirebaseApp and its components
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object theUnsafe = unsafe.get(null);
            instance = (FirebaseMessaging) theUnsafe.getClass().getMethod("allocateInstance", Class.class)
                    .invoke(theUnsafe, FirebaseMessaging.class);
            // the link to its shadow, which Robolectric's constructor code would have set
            Field shadow = FirebaseMessaging.class.getDeclaredField("__robo_data__");
            shadow.setAccessible(true);
            shadow.set(instance, new ShadowFirebaseMessaging());
        }
        return instance;
    }

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }

    @Implementation
    protected Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        TOPICS.add(topic);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> unsubscribeFromTopic(String topic) {
        TOPICS.remove(topic);
        return Tasks.forResult(null);
    }
}
