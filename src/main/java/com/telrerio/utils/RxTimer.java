/*
 * Wraps RxJava timers that deliver on the Android main thread. One instance keeps at most one live
 * subscription in mDisposable, because each new subscription cancels the one before it. timer
 * fires once and then disposes itself, while interval keeps firing until cancel is called.
 */
package com.telrerio.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {

    /**
     * Holds only the latest subscription; any earlier one is disposed when a new one subscribes.
     */
    private Disposable mDisposable;

    /**
     * milliseconds毫秒后执行next操作
     */
    public void timer(long milliseconds, final RxAction rxAction) {


        // observeOn moves delivery to the main thread, so rxAction may touch views.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Cancelling before storing means that starting timer or interval on the
                        // same instance stops whatever was running.
                        cancel();
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        // Observable.timer emits a single 0L, so number is always 0 here.
                        if (rxAction != null)
                            rxAction.action(number);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * milliseconds毫秒后每隔milliseconds毫秒执行next操作
     */
    public void interval(final long milliseconds, final RxAction rxAction) {
        // The first tick comes after milliseconds, then one every milliseconds, counting 0, 1, 2
        // and so on; for example, 1000 gives 0 at one second and 1 at two seconds.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same replacement rule as timer: a running timer or interval on this
                        // instance is stopped first.
                        cancel();
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null) {
                            rxAction.action(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消RxTimer
     */
    public void cancel() {
        // The guard makes repeated cancel calls, or a cancel before any start, a no-op.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface RxAction {
        void action(long number);
    }
}
