/*
 * Mutable holder for two values of possibly different types.
 */
package pl.seldetro.scpMobileBreach.engine.utils.math;

public class Pair<V, K> {
    public V x;
    public K y;

    public Pair(V x, K y) {
        this.x = x;
        this.y = y;
    }
}
