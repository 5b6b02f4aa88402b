/*
 * Maps the one success value of a source through a mapper before passing it on. Subscribing
 * through f wraps the downstream observer in MappedSingleObserver and subscribes the source with
 * it. Subscription and error signals pass straight through; only success values are transformed.
 */
package app.mapping;

import k2.v_2;
import k2.x_2;
import k2.z_2;

import q2.o_2;

public final class MappedSingle<T, R> extends v_2<R> {

    public final z_2<? extends T> source;

    public final o_2<? super T, ? extends R> mapper;

    public MappedSingle(z_2<? extends T> source, o_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void f(x_2<? super R> observer) {
        source.a(new MappedSingleObserver<T, R>(observer, mapper));
    }

    public static final class MappedSingleObserver<T, R> implements x_2<T>{

        public final x_2<? super R> downstream;

        public final o_2<? super T, ? extends R> mapper;

        public MappedSingleObserver(x_2<? super R> actual, o_2<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(n2.c_2 d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T t) {
            R v;
            try {
                // The mapper result goes through s2.b.e with a null-value message and is then
                // cast. Anything thrown by apply or by that call goes to o2.a.b and then to this
                // observer's own onError. The return keeps downstream.onSuccess from also running.
                v = (R) s2.b.e(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                o2.a.b(ex);
                onError(ex);
                return;
            }
            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

    }
}
