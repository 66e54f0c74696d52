/*
 * Supplies RxJava schedulers for UI, IO and computation work, plus Completable, Single, Maybe and
 * Observable transformers whose names describe moving work from the IO scheduler to the UI
 * scheduler; implementations decide the actual threads.
 */
package be.garvevel.mobile.common.interfaces;

import io.reactivex.CompletableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;

public interface SchedulerProvider {

  Scheduler ui();

  Scheduler io();

  Scheduler computation();

  CompletableTransformer completableTransformIoToUi();

  <T> SingleTransformer<T, T> singleTransformIoToUi();

  <T> MaybeTransformer<T, T> maybeTransformIoToUi();

  <T> ObservableTransformer<T, T> observableTransformIoToUi();
}
