/*
 * Generic callback that reports either an integer failure code or a typed success value.
 */
package lorritro.hearing.core.callback;

public interface ExtCallback<T> {
    void onFail(int ret);
    void onSuccess(T t);
}
