package v2;

// Base for operators that wrap an upstream source.
public abstract class a<T, R> extends k2.e_2<R> {
    /**
     * Upstream this operator reads from; final, so set only at construction.
     */
    public final k2.e_2<T> b_3;

    public a(k2.e_2<T> source) {
        this.b_3 = s2.b.e(source, "source is null");
    }
}
