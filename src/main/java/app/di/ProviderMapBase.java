/*
 * Base class for provider maps: subclasses pass in a LinkedHashMap of providers, which is stored
 * as an unmodifiable view that get() implementations can return.
 */
package app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ProviderMapBase<K, V, V2> implements Provider<Map<K, V2>> {
    public final Map<K, javax.inject.Provider<V>> providers;

    /**
     * A builder that always uses {@link LinkedHashMap}.
     */
    public abstract static class Builder<K, V, V2> {
        public final LinkedHashMap<K, javax.inject.Provider<V>> entries;

        public Builder(int size) {
            // Pre-sizes the map for the expected entry count so that adding that many entries
            // avoids resizing.
            this.entries = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(size);
        }
    }

    public ProviderMapBase(
            LinkedHashMap<K, javax.inject.Provider<V>> providers) {
        this.providers = Collections.unmodifiableMap(providers);
    }
}
