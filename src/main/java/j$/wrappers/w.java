/*
 * Adapts a j$.util.stream.Stream so it can be used wherever a java.util.stream.Stream is expected.
 * Every method delegates to the stream held in a, and each functional argument is first passed
 * through a one-letter helper such as o.a, i.A, i.z or j.b. Intermediate operations wrap their
 * result again, through j0 for object streams and through t, u, v or r for the others, so a chain
 * of calls keeps returning adapters. Terminal operations hand back the wrapped stream's result,
 * with Optional results going through j$.util.l.i and the spliterator going through d.a.
 */
package j$.wrappers;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Optional;
import java.util.Spliterator;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;
import java.util.stream.BaseStream;
import java.util.stream.Collector;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public final class w implements Stream {
    /**
     * The wrapped stream, set once in the constructor; the adapter keeps no stream state of its
     * own, so every call acts on this object.
     */
    final j$.util.stream.Stream a;

    /**
     * Factory used by every method that returns an object stream; a null stream gives null rather
     * than an adapter around null.
     */
    public static Stream j0(j$.util.stream.Stream wrap) {
        return wrap == null ? null : new w(wrap);
    }

    /**
     * Private, so every instance is created through j0 and its null check.
     */
    private w(j$.util.stream.Stream wrapped) {
        this.a = wrapped;
    }

    @Override
    public boolean allMatch(Predicate predicate) {
        return this.a.S(o.a(predicate));
    }

    @Override
    public boolean anyMatch(Predicate predicate) {
        return this.a.d(o.a(predicate));
    }

    @Override
    public void close() {
        this.a.close();
    }

    @Override
    public Object collect(Collector collector) {
        // The Collector is passed through s.d before it reaches W, and the collected value comes
        // back as it is.
        return this.a.W(s.d(collector));
    }

    @Override
    public Object collect(Supplier supplier, BiConsumer biConsumer, BiConsumer biConsumer2) {
        return this.a.l(q.a(supplier), i.x(biConsumer), i.x(biConsumer2));
    }

    @Override
    public long count() {
        return this.a.count();
    }

    @Override
    public Stream distinct() {
        return w.j0(this.a.distinct());
    }

    @Override
    public Stream filter(Predicate predicate) {
        return w.j0(this.a.O(o.a(predicate)));
    }

    @Override
    public Optional findAny() {
        return j$.util.l.i(this.a.findAny());
    }

    @Override
    public Optional findFirst() {
        return j$.util.l.i(this.a.findFirst());
    }

    @Override
    public Stream flatMap(Function function) {
        // flatMap, map and the three flatMapTo variants all pass the mapper through i.A before
        // calling the wrapped stream.
        return w.j0(this.a.q(i.A(function)));
    }

    @Override
    public DoubleStream flatMapToDouble(Function mapper) {
        return t.j0(a.A(i.A(mapper)));
    }

    @Override
    public IntStream flatMapToInt(Function mapper) {
        return u.j0(a.f(i.A(mapper)));
    }

    @Override
    public LongStream flatMapToLong(Function mapper) {
        return v.j0(a.T(i.A(mapper)));
    }

    @Override
    public void forEach(Consumer consumer) {
        this.a.forEach(j.b(consumer));
    }

    @Override
    public void forEachOrdered(Consumer consumer) {
        this.a.h(j.b(consumer));
    }

    @Override
    public boolean isParallel() {
        return this.a.isParallel();
    }

    @Override
    public Iterator iterator() {
        // The iterator, the count, toArray() and close go straight to the wrapped stream with no
        // adapting step.
        return this.a.iterator();
    }

    @Override
    public Stream limit(long j) {
        return w.j0(this.a.limit(j));
    }

    @Override
    public Stream map(Function function) {
        return w.j0(this.a.p(i.A(function)));
    }

    @Override
    public DoubleStream mapToDouble(ToDoubleFunction mapper) {
        // The primitive mappers are wrapped directly with new i(mapper), with an explicit check so
        // that a null mapper reaches d0, o or a0 as null.
        return t.j0(a.d0(mapper == null ? null : new i(mapper)));
    }

    @Override
    public IntStream mapToInt(ToIntFunction mapper) {
        return u.j0(a.o(mapper == null ? null : new i(mapper)));
    }

    @Override
    public LongStream mapToLong(ToLongFunction mapper) {
        return v.j0(a.a0(mapper == null ? null : new i(mapper)));
    }

    @Override
    public Optional max(Comparator comparator) {
        // The comparator is passed as it is; only the returned Optional is adapted.
        return j$.util.l.i(this.a.max(comparator));
    }

    @Override
    public Optional min(Comparator comparator) {
        return j$.util.l.i(this.a.min(comparator));
    }

    @Override
    public boolean noneMatch(Predicate predicate) {
        return this.a.Y(o.a(predicate));
    }

    @Override
    public BaseStream onClose(Runnable closeHandler) {
        // onClose, parallel, sequential and unordered return the BaseStream type, so their results
        // are wrapped with r.j0 rather than w.j0.
        return r.j0(a.onClose(closeHandler));
    }

    @Override
    public BaseStream parallel() {
        return r.j0(a.parallel());
    }

    @Override
    public Stream peek(Consumer consumer) {
        return w.j0(this.a.R(j.b(consumer)));
    }

    @Override
    public Optional reduce(BinaryOperator binaryOperator) {
        // All three reduce forms pass each BinaryOperator through i.z; the form taking an
        // accumulator passes it through i.y instead.
        return j$.util.l.i(this.a.t(i.z(binaryOperator)));
    }

    @Override
    public Object reduce(Object t, BinaryOperator binaryOperator) {
        return this.a.i0(t, i.z(binaryOperator));
    }

    @Override
    public Object reduce(Object u, BiFunction accumulator, BinaryOperator combiner) {
        return this.a.y(u, i.y(accumulator), i.z(combiner));
    }

    @Override
    public BaseStream sequential() {
        return r.j0(a.sequential());
    }

    @Override
    public Stream skip(long j) {
        return w.j0(this.a.skip(j));
    }

    @Override
    public Stream sorted() {
        return w.j0(this.a.sorted());
    }

    @Override
    public Stream sorted(Comparator comparator) {
        return w.j0(this.a.sorted(comparator));
    }

    @Override
    public Spliterator spliterator() {
        return d.a(this.a.spliterator());
    }

    @Override
    public Object[] toArray() {
        return this.a.toArray();
    }

    @Override
    public Object[] toArray(IntFunction generator) {
        return this.a.toArray(m.a(generator));
    }

    @Override
    public BaseStream unordered() {
        return r.j0(a.unordered());
    }
}
