/*
 * LiveData returned for each service call: it starts the wrapped Retrofit call when it first gains
 * an active observer, and ResponseHandler posts the outcome into it.
 */
package com.lorbevia.mangoshow.network.calladapter;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

class CallLiveData extends MutableLiveData {
    final LiveDataCallAdapter adapter;
    final Call call;
    AtomicBoolean started = new AtomicBoolean(false);

    CallLiveData(LiveDataCallAdapter adapter, Call call) {
        this.adapter = adapter;
        this.call = call;
    }

    /**
     * {@link #onActive()} 当 LiveData 有 1 个或多个观察者时被调用。
     * ---- 在观察者从 INACTIVE 到 ACTIVE 的状态中，此方法才被触发
     */
    @Override
    protected void onActive() {
        super.onActive();
        // Only the first activation enqueues, because a Retrofit Call can run once; later
        // reactivations just receive the value LiveData already holds.
        if (started.compareAndSet(false, true)) {
            enqueueCall();
        }
    }

    /**
     * 开始请求网络
     */
    private void enqueueCall() {
        call.enqueue(new ResponseHandler(this));
    }
}
