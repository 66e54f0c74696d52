/*
 * Supplies RxJava schedulers through the SchedulerProvider interface as one injected singleton.
 * computation and io return RxJava's shared pools, and ui returns the Android main thread. The
 * four transformers apply the same io-to-ui pairing to Single, Maybe, Completable and Observable
 * streams, so callers can add it to a chain with one compose call.
 */
package be.garvevel.mobile.rx;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Wrapper around {@link Schedulers#computation()}, {@link io.reactivex.schedulers.Schedulers#io()}. You should use it
 * anywhere where you would use {@link Schedulers} */
@Singleton
public class AppSchedulerProvider implements SchedulerProvider {

    @Inject
    public AppSchedulerProvider() {
    }

    @Override
    public Scheduler computation() {
        // Bounded pool sized for CPU work; none of the transformers below use it.
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        // Main-thread scheduler; every transformer delivers its results here.
        return AndroidSchedulers.mainThread();
    }

    @Override
    public <T> SingleTransformer<T, T> singleTransformIoToUi() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                // subscribeOn(io()) starts the upstream work, such as a network call, on the io
                // pool, and observeOn(ui()) moves emissions and errors to the main thread so
                // subscribers can touch views. The Maybe, Completable and Observable transformers
                // repeat this pairing.
                return upstream.subscribeOn(io()).observeOn(ui());
            }
        };
    }

    @Override
    public <T> MaybeTransformer<T, T> maybeTransformIoToUi() {
        return new MaybeTransformer<T, T>() {
            @Override
            public MaybeSource<T> apply(Maybe<T> upstream) {
                return upstream.subscribeOn(io()).observeOn(ui());
            }
        };
    }

    @Override
    public CompletableTransformer completableTransformIoToUi() {
        return new CompletableTransformer() {
            @Override
            public CompletableSource apply(Completable upstream) {
                return upstream.subscribeOn(io()).observeOn(ui());
            }
        };
    }

    @Override
    public <T> ObservableTransformer<T, T> observableTransformIoToUi() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(io()).observeOn(ui());
            }
        };
    }
}
