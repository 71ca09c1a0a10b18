/*
 * Callback with one method that hands a single result of type T to its caller.
 */
package cn.altelio.uboss.callback;

public interface ResultListener<T> {
	public void onResult(T result);
}
