/*
 * Wraps a fixed map from keys to providers and returns that same read-only map on each get(); the
 * nested Builder fills it in insertion order.
 */
package app.di;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory<K, V> extends ProviderMapBase<K, V, javax.inject.Provider<V>>
        implements dagger.Lazy<Map<K, javax.inject.Provider<V>>> {

    public MapFactory(
            LinkedHashMap<K, javax.inject.Provider<V>> contributingMap) {
        super(contributingMap);
    }

    @Override
    public final Map<K, javax.inject.Provider<V>> get() {
        return providers;
    }

    public static final class Builder<K, V> extends ProviderMapBase.Builder<K, V, javax.inject.Provider<V>> {


        public Builder(int size) {
            super(size);
        }

        /**
         * Rejects a null provider with NullPointerException("provider"); a key put twice keeps
         * only the later provider.
         */
        public final void put(Class key, javax.inject.Provider value) {
            AbstractMap map = entries;
            if (value == null) {
                throw new NullPointerException("provider");
            }
            map.put(key, value);
        }

        /**
         * Hands the builder's map to the constructor, which exposes it read-only.
         */
        public final MapFactory<K, V> build() {
            return new MapFactory<K, V>(entries);
        }
    }
}
