package app.pool;

/**
 * Where a pooled object is: inPool is set while it sits in the pool and cleared once acquired.
 */
public abstract class PoolState {

    public static class Default extends PoolState {
        public volatile boolean inPool;
    }
}
