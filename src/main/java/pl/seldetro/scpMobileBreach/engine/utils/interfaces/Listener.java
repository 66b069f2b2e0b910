/*
 * A callback that takes one object and runs an action on it.
 */
package pl.seldetro.scpMobileBreach.engine.utils.interfaces;

public interface Listener<T> {
	void onAction(T object);
}
