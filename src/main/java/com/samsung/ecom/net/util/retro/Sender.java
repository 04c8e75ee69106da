/*
 * A single-method source that returns one value of type T from send().
 */
package com.samsung.ecom.net.util.retro;

public interface Sender<T> {
	public T send() ;
}
