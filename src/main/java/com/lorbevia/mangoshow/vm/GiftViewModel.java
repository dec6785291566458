/*
 * Builds request parameters for gift listing, sending and ranking calls and returns each result as
 * LiveData from a GiftService created through LiveDataRetrofitClient. Every network method wraps
 * its parameter object in BaseParam and keeps no state. The only shared value is the account
 * LiveData, which postAccount feeds.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.api.GiftService;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.GiftParam;
import com.lorbevia.mangoshow.data.http.param.GiftRankParam;
import com.lorbevia.mangoshow.data.http.param.GiftReceivedParam;
import com.lorbevia.mangoshow.data.http.param.HostLiveFinishUser;
import com.lorbevia.mangoshow.data.http.param.SendGiftParam;
import com.lorbevia.mangoshow.data.model.Account;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.data.model.GiftHourRank;
import com.lorbevia.mangoshow.data.model.GiftList;
import com.lorbevia.mangoshow.data.model.GiftRank;
import com.lorbevia.mangoshow.data.model.GiftReceive;
import com.lorbevia.mangoshow.data.model.GiftSend;
import com.lorbevia.mangoshow.data.model.LiveFinishUser;
import com.lorbevia.mangoshow.data.model.RankPeriod;

import java.util.List;

public class GiftViewModel extends ViewModel {
    /**
     * Account updates can be posted from any thread; observers receive them on the main thread.
     */
    private MutableLiveData<Account> accountLiveData = new MutableLiveData<>();
    private MutableLiveData<Gift> giftLiveData = new MutableLiveData<>();

    public LiveData<Account> getAccountLiveData() {
        return accountLiveData;
    }

    /**
     * postValue can drop earlier values if several posts happen before the main thread runs, so
     * observers may see only the latest account.
     */
    public void postAccount(Account account) {
        accountLiveData.postValue(account);
    }

    /**
     * Sends the session id in a GiftParam to the bag gift list endpoint.
     */
    public LiveData<ApiResponse<GiftList>> fetchGiftList(long sessionId) {
        GiftParam param = new GiftParam(sessionId);
        LiveData<ApiResponse<GiftList>> data = LiveDataRetrofitClient.createService(GiftService.class)
                .getBagGiftList(new BaseParam<>(param));
        return data;
    }

    /**
     * Sends one SendGiftParam to the sendGift endpoint and reads the answer as GiftSend.
     */
    public LiveData<ApiResponse<GiftSend>> sendGift(long sessionId, long from, long to, Long giftId, long giftCount) {
        SendGiftParam param = new SendGiftParam(sessionId, from, to, giftId, giftCount);
        LiveData<ApiResponse<GiftSend>> data = LiveDataRetrofitClient.createService(GiftService.class)
                .sendGift(new BaseParam<>(param));
        return data;
    }

    /**
     * Takes the same parameters as sendGift, but posts them to sendGiftFromBag and gets back an
     * untyped ApiResponse.
     */
    public LiveData<ApiResponse> sendGiftBatch(long sessionId, long from, long to, Long giftId, long giftCount) {
        SendGiftParam param = new SendGiftParam(sessionId, from, to, giftId, giftCount);
        LiveData<ApiResponse> data = LiveDataRetrofitClient.createService(GiftService.class)
                .sendGiftFromBag(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<List<GiftRank>>> fetchGiftRank(String rankType, Long userId,
                                                               RankPeriod rankPeriod, int page, int limit) {
        // GiftRankParam takes limit before page, the reverse of this method's argument order. The
        // request goes to the send rank endpoint.
        GiftRankParam param = new GiftRankParam(rankType, userId, rankPeriod, limit, page);
        LiveData<ApiResponse<List<GiftRank>>> data = LiveDataRetrofitClient.createService(GiftService.class)
                .getSendRank(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<List<GiftRank>>> fetchGiftRankPage(String rankType, Long uid,
                                                                   RankPeriod period, int page, int limit) {
        // Uses the same parameter shape as fetchGiftRank but queries the receive rank endpoint.
        GiftRankParam param = new GiftRankParam(rankType, uid, period, limit, page);
        LiveData<ApiResponse<List<GiftRank>>> data = LiveDataRetrofitClient.createService(GiftService.class)
                .getReceiveRank(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<List<GiftReceive>>> fetchGiftReceived(long uid, int page, int limit) {
        // GiftReceivedParam takes page before limit, matching this method's order.
        GiftReceivedParam param = new GiftReceivedParam(uid, page, limit);
        LiveData<ApiResponse<List<GiftReceive>>> data = LiveDataRetrofitClient.createService(GiftService.class)
                .getReceivedGiftSummary(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<GiftHourRank>> fetchHourlyGiftRank(int page, int limit) {
        // Leaves the rank type and user null and fixes the period to HOURLY. The answer comes from
        // getReceiveRankWithSelf and is typed as GiftHourRank rather than a list.
        GiftRankParam param = new GiftRankParam(null, null, RankPeriod.HOURLY, limit, page);
        LiveData<ApiResponse<GiftHourRank>> data = LiveDataRetrofitClient.createService(GiftService.class)
                .getReceiveRankWithSelf(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<List<LiveFinishUser>>> fetchLiveFinishUsers(long liveSessionId, int page, int limit) {
        // HostLiveFinishUser takes page and limit first and the session id last, the reverse of
        // this method's argument order.
        HostLiveFinishUser param = new HostLiveFinishUser(page, limit, liveSessionId);
        LiveData<ApiResponse<List<LiveFinishUser>>> data = LiveDataRetrofitClient.createService(GiftService.class)
                .getSendRankAfterLive(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<GiftList>> fetchGiftListByHost(long uid) {
        // Puts the uid into the same GiftParam type that fetchGiftList fills with a session id. It
        // queries getGiftList rather than the bag list.
        GiftParam param = new GiftParam(uid);
        LiveData<ApiResponse<GiftList>> data = LiveDataRetrofitClient.createService(GiftService.class)
                .getGiftList(new BaseParam<>(param));
        return data;
    }
}
