package pooling;

import java.util.ArrayDeque;

import pooling.l_2;

public abstract class ObjectPool<T extends l_2> {
    private static final int MAX_POOL_SIZE = 20;
    public final ArrayDeque<T> pool;

    public ObjectPool() {
        // Reading this field makes sure x2.l_2 is initialised before the queue is built.
        char[] chars = x2.l_2.a;
        this.pool = new ArrayDeque<>(MAX_POOL_SIZE);
    }

    public abstract T create();

    public final T acquire() {
        // An empty pool falls back to create().
        T poll = this.pool.poll();
        return poll != null ? poll : create();
    }

    public final void release(T item) {
        // At 20 items, released ones are dropped. A null item throws inside offer.
        if (this.pool.size() < 20) {
            this.pool.offer(item);
        }
    }
}
