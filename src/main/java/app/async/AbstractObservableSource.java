/*
 * Abstract base that joins h_2 and j_2 for one element type and adds nothing.
 */
package app.async;

import h3.h_2;
import h3.j_2;

public abstract class AbstractObservableSource<T> extends h_2<T> implements j_2<T> {
}
