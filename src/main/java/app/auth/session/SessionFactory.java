package app.auth.session;

import app.network.api.TokenApi;
import app.signupevent.SignUpEventApi;
import app.signupevent.SignUpEventRepositoryImpl;

/**
 * A factory of bindings built from two providers; kind selects which object get() builds. Each
 * call builds a new instance and reads both providers again.
 */
public final class SessionFactory implements dagger.internal.Factory {
    public final int kind;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public SessionFactory(javax.inject.Provider provider, javax.inject.Provider provider2, int kind) {
        this.kind = kind;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 5:
                return new SignUpEventRepositoryImpl((SignUpEventApi) this.firstProvider.get(), (TokenApi) this.secondProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
