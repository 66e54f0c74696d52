/*
 * Presenter base that collects Rx subscriptions while a view is attached and disposes them on
 * detach. It also supplies an error consumer that logs a failure and reports its HTTP status to an
 * attached MvpLceeView.
 */
package be.garvevel.mobile.common.mvp;

import androidx.annotation.Nullable;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

import timber.log.Timber;

public class RxMvpBasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	public void addDisposable(Disposable disposable) {
		compositeDisposable.add(disposable);
	}

	@Override
	public void attachView(V view) {
		super.attachView(view);
	}

	/**
	 * clear disposes every held subscription; the new container then takes later addDisposable
	 * calls.
	 */
	private void clearSubscription() {
		compositeDisposable.clear();
		compositeDisposable = new CompositeDisposable();
	}

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
		clearSubscription();
	}

	/**
	 * Returns the status of a Retrofit HttpException, such as 404; any other failure, a network
	 * error for example, yields -1.
	 */
	private int getStatusCodeFromThrowable(Throwable throwable) {
		if (throwable instanceof HttpException) {
			return ((HttpException) throwable).code();
		}
		return -1;
	}

	@Override
	@Nullable
	public V getView() {
		return super.getView();
	}

	public Consumer<Throwable> newErrorMessageHandler() {
		return new Consumer<Throwable>() {
			@Override
			public void accept(Throwable th) throws Exception {
				Timber.Forest.e(th);
				// A detached view, or a view of another type, gets only the log entry.
				if (isViewAttached() && (getView() instanceof MvpLceeView)) {
					((MvpLceeView) getView()).showWebserviceFailure(RxMvpBasePresenter.this.getStatusCodeFromThrowable(th));
				}
			}
		};
	}
}
