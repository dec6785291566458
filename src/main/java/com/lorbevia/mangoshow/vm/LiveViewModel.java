/*
 * Covers starting, entering, paying for, listing and leaving live sessions, plus state that
 * screens share through LiveData. Request methods build a parameter object, wrap it in BaseParam,
 * call LiveService through LiveDataRetrofitClient and return the response LiveData; none of them
 * writes the view model's fields. Shared state enters only through postSecretState, postLiveOn and
 * postTicketEntry. These use postValue, so they can be called from any thread, and the values are
 * read back through the matching getters.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.api.LiveService;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.CheckParam;
import com.lorbevia.mangoshow.data.http.param.EntryLiveParam;
import com.lorbevia.mangoshow.data.http.param.EntryTicketLiveParam;
import com.lorbevia.mangoshow.data.http.param.ExitLiveParam;
import com.lorbevia.mangoshow.data.http.param.LiveOffParam;
import com.lorbevia.mangoshow.data.http.param.LiveOnParam;
import com.lorbevia.mangoshow.data.http.param.LivePageParam;
import com.lorbevia.mangoshow.data.model.LiveEntryData;
import com.lorbevia.mangoshow.data.model.LiveOnConfig;
import com.lorbevia.mangoshow.data.model.LiveOnData;
import com.lorbevia.mangoshow.data.model.LivePrepare;
import com.lorbevia.mangoshow.data.model.LiveSecretState;
import com.lorbevia.mangoshow.data.model.PayPriceMinuteData;
import com.lorbevia.mangoshow.data.model.UserRelation;

import java.util.Arrays;
import java.util.List;

public class LiveViewModel extends ViewModel {
    /**
     * Holds the latest value given to postSecretState. It is exposed as MutableLiveData, so anyone
     * holding the getter's result can set it too.
     */
    private MutableLiveData<LiveSecretState> secretStateLiveData = new MutableLiveData<>();
    private MutableLiveData<LiveOnData> liveOnLiveData = new MutableLiveData<>();
    private MutableLiveData<LiveEntryData> entryLiveData = new MutableLiveData<>();
    private MutableLiveData<LiveEntryData> ticketEntryLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> prepareFlagLiveData = new MutableLiveData<>();

    public void postSecretState(LiveSecretState state) {
        secretStateLiveData.postValue(state);
    }

    public MutableLiveData<LiveOnData> getLiveOnLiveData() {
        return liveOnLiveData;
    }

    public MutableLiveData<LiveSecretState> getSecretStateLiveData() {
        return secretStateLiveData;
    }

    /**
     * Copies the stream name, title, cover, fan reminder and tag from config into a new
     * LiveOnParam. The tag is wrapped with Arrays.asList into the list the parameter stores.
     */
    public LiveData<ApiResponse<LiveEntryData>> startLive(LiveOnConfig config) {
        LiveOnParam param = new LiveOnParam();
        param.setStreamName(config.getStreamName());
        param.setTitle(config.getTitle());
        param.setTags(Arrays.asList(config.getTag()));
        param.setCoverUrl(config.getCover());
        param.setRemindFans(config.remindFans());

        // Ticket fields are filled only for private sessions. A public start leaves secret, price,
        // period price and passphrase at whatever LiveOnParam holds by default.
        if (config.isPrivate()) {
            param.setSecret(true);
            param.setTicketPrice(config.getPrice());
            param.setTicketPriceInPeriod(config.getPriceInPeriod());
            param.setTicketPassphase(config.getPwd());
        }
        LiveData<ApiResponse<LiveEntryData>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .startLive(new BaseParam<>(param));
        return data;
    }

    /**
     * Plain entry with only the session id; enterLiveWithTicket adds the passphrase.
     */
    public LiveData<ApiResponse<LiveEntryData>> fetchEntry(long sessionId) {
        EntryLiveParam param = new EntryLiveParam(sessionId);
        LiveData<ApiResponse<LiveEntryData>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .enterLive(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<LiveEntryData>> enterLiveWithTicket(long sessionId, String passphase) {
        EntryTicketLiveParam param = new EntryTicketLiveParam(sessionId, passphase);
        LiveData<ApiResponse<LiveEntryData>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .enterLiveWithTicket(new BaseParam<>(param));
        return data;
    }

    /**
     * Sends the same EntryLiveParam as fetchEntry but to getPayPrice, and reads the answer as
     * LiveEntryData.
     */
    public LiveData<ApiResponse<LiveEntryData>> enterLiveSecret(long sessionId) {
        EntryLiveParam param = new EntryLiveParam(sessionId);
        LiveData<ApiResponse<LiveEntryData>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .getPayPrice(new BaseParam<>(param));
        return data;
    }

    /**
     * Uses the same session parameter and gets PayPriceMinuteData back from getPayPriceMinute.
     */
    public LiveData<ApiResponse<PayPriceMinuteData>> getPayPriceMinute(long sessionId) {
        EntryLiveParam param = new EntryLiveParam(sessionId);
        LiveData<ApiResponse<PayPriceMinuteData>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .getPayPriceMinute(new BaseParam<>(param));
        return data;
    }

    /**
     * Sends the same session parameter to getFirstMinutePayPrice; the result is typed as
     * LiveEntryData.
     */
    public LiveData<ApiResponse<LiveEntryData>> fetchFirstEntryFee(long sessionId) {
        EntryLiveParam param = new EntryLiveParam(sessionId);
        LiveData<ApiResponse<LiveEntryData>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .getFirstMinutePayPrice(new BaseParam<>(param));
        return data;
    }

    /**
     * Pages through getAudiences; LivePageParam takes session, page and limit in the same order as
     * this method.
     */
    public LiveData<ApiResponse<List<UserRelation>>> fetchUserRelations(long sessionId, int page, int limit) {
        LivePageParam param = new LivePageParam(sessionId, page, limit);
        LiveData<ApiResponse<List<UserRelation>>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .getAudiences(new BaseParam<>(param));
        return data;
    }

    /**
     * Uses the same paging parameters as fetchUserRelations but sends them to getAdministrators.
     */
    public LiveData<ApiResponse<List<UserRelation>>> fetchUserRelationsList(long sessionId, int page, int limit) {
        LivePageParam param = new LivePageParam(sessionId, page, limit);
        LiveData<ApiResponse<List<UserRelation>>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .getAdministrators(new BaseParam<>(param));
        return data;
    }

    /**
     * exitLive and turnOffLive both send only the session id. turnOffLive calls stopLive and gets
     * LiveEntryData back, while exitLive gets an untyped response.
     */
    public LiveData<ApiResponse> exitLive(long sessionId) {
        ExitLiveParam param = new ExitLiveParam(sessionId);
        LiveData<ApiResponse> data = LiveDataRetrofitClient.createService(LiveService.class)
                .exitLive(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<LiveEntryData>> turnOffLive(long sessionId) {
        LiveOffParam param = new LiveOffParam(sessionId);
        LiveData<ApiResponse<LiveEntryData>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .stopLive(new BaseParam<>(param));
        return data;
    }

    /**
     * postValue delivers on the main thread; if it is called twice before that runs, observers see
     * only the second value.
     */
    public void postLiveOn(LiveOnData data) {
        liveOnLiveData.postValue(data);
    }

    public void postTicketEntry(LiveEntryData data) {
        ticketEntryLiveData.postValue(data);
    }

    /**
     * Sends a BaseParam built with no inner parameter.
     */
    public LiveData<ApiResponse<LivePrepare>> fetchLivePrepare() {
        LiveData<ApiResponse<LivePrepare>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .prepareLive(new BaseParam<>());
        return data;
    }

    public MutableLiveData<LiveEntryData> getTicketEntryLiveData() {
        return ticketEntryLiveData;
    }

    /**
     * Sends the stream name and coordinates to updateAnchorLocation; the result carries untyped
     * Object data.
     */
    public LiveData<ApiResponse<Object>> checkLive(String streamName, double lat, double lon) {
        CheckParam param = new CheckParam(streamName, lat, lon);
        LiveData<ApiResponse<Object>> data = LiveDataRetrofitClient.createService(LiveService.class)
                .updateAnchorLocation(new BaseParam<>(param));
        return data;
    }
}
