/*
 * A function that maps one object of type T to a result of type K.
 */
package pl.seldetro.scpMobileBreach.engine.utils.interfaces;

public interface Method<T, K> {
	K execute(T object);
}
