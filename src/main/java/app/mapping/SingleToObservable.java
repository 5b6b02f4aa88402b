/*
 * Turns a single-value source into an m_2 stream that emits the success value and then completes,
 * or else reports the error. subscribeActual wraps the subscriber in ScalarDisposableObserver and
 * subscribes the source. The wrapper is itself the disposable handed downstream, so disposing it
 * also disposes the upstream subscription.
 */
package app.mapping;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

import k2.m_2;
import k2.t_2;
import k2.x_2;
import k2.z_2;

public final class SingleToObservable<T> extends m_2<T> {

    public final z_2<? extends T> source;

    public SingleToObservable(z_2<? extends T> source) {
        this.source = source;
    }

    public static <T> x_2<T> wrap(t_2<? super T> observer) {
        return new ScalarDisposableObserver<T>(observer);
    }

    @Override
    public void subscribeActual(t_2<? super T> observer) {
        source.a(wrap(observer));
    }

    public static final class ScalarDisposableObserver<T> extends DeferredScalarDisposable<T> implements x_2<T> {
        private static final long serialVersionUID = 3786543492451018833L;

        public n2.c_2 upstream;

        public ScalarDisposableObserver(t_2<? super T> actual) {
            super(actual);
        }

        @Override
        public void onSuccess(T t) {
            // complete from DeferredScalarDisposable delivers t and then completion, unless the
            // wrapper was already disposed.
            complete(t);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void onSubscribe(n2.c_2 d) {
            // validate accepts only the first non-null disposable; a later one is disposed and
            // reported rather than replacing upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Marks this wrapper disposed first, so a late success is not emitted, and then
            // cancels the source subscription.
            super.dispose();
            upstream.dispose();
        }
    }
}
