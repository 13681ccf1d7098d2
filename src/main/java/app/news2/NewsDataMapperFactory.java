/*
 * Stateless Dagger factory: get returns NewsDataMapper.INSTANCE on every call, and InstanceHolder
 * keeps the single factory object.
 */
package app.news2;

import dagger.internal.Factory;

/**
 * Gives the one NewsDataMapper.
 */
public final class NewsDataMapperFactory implements Factory<NewsDataMapper> {
    @Override
    public NewsDataMapper get() {
        return NewsDataMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final NewsDataMapperFactory INSTANCE = new NewsDataMapperFactory();
    }
}
