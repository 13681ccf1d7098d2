package app.notifications;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.valvaro.android.yanao.presentation.notification_details.NotificationDetailsViewModel;
import ru.valvaro.android.yanao.presentation.notifications.NotificationsViewModel;
import servicehistory.di.MainRepository;

/**
 * Each call to get builds a new view model of the notification screens over the repository:
 * index 0 the notifications list, 1 a notification's details.
 */
public final class ScreenViewModelProvider implements Factory<Object> {
    public final Provider<? extends MainRepository> repository;
    public final int index;

    public ScreenViewModelProvider(Provider<? extends MainRepository> repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    @Override
    public Object get() {
        if (index == 0) {
            return new NotificationsViewModel(repository.get());
        }
        return new NotificationDetailsViewModel(repository.get());
    }
}
