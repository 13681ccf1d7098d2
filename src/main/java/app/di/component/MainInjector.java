/*
 * Declares five member-injection methods, one per activity or fragment type, and five default
 * inject overloads that each forward to the matching method. Callers use one name, and the
 * implementing component supplies only the five named methods.
 */
package app.di.component;

import ru.valvaro.android.yanao.MainActivity;
import ru.valvaro.android.yanao.presentation.main.MainFragment;
import ru.valvaro.android.yanao.presentation.notification_details.NotificationDetailsFragment;
import ru.valvaro.android.yanao.presentation.notifications.NotificationsFragment;
import ru.valvaro.android.yanao.presentation.test_settings.TestSettingsFragment;

/**
 * Injects the main activity and its fragments (App.mainComponent); callers write inject(x).
 */
public interface MainInjector {
    void injectMainActivity(MainActivity mainActivity);

    void injectMainFragment(MainFragment mainFragment);

    void injectNotificationDetailsFragment(NotificationDetailsFragment notificationDetailsFragment);

    void injectNotificationsFragment(NotificationsFragment notificationsFragment);

    void injectTestSettingsFragment(TestSettingsFragment testSettingsFragment);

    /**
     * Overloads resolve at compile time by a reference's static type, so an object held through a
     * type that none of the five accepts matches no inject call.
     */
    default void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    default void inject(MainFragment mainFragment) {
        injectMainFragment(mainFragment);
    }

    default void inject(NotificationDetailsFragment notificationDetailsFragment) {
        injectNotificationDetailsFragment(notificationDetailsFragment);
    }

    default void inject(NotificationsFragment notificationsFragment) {
        injectNotificationsFragment(notificationsFragment);
    }

    default void inject(TestSettingsFragment testSettingsFragment) {
        injectTestSettingsFragment(testSettingsFragment);
    }
}
