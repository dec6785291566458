/*
 * Runs phone, password, registration, Google and Facebook sign-in, the related SMS, password and
 * phone-binding requests, and logout. All login paths share createLoginObserver, which saves the
 * session on success and turns each server answer into a ResultInfo on loginResultLiveData. SMS,
 * password and register logins observe through the caller's lifecycle owner, while Google and
 * Facebook token logins use observeLoginOnce and need no owner. Google and Facebook sign-in return
 * through the hosting activity, which must forward its onActivityResult here.
 */
package com.lorbevia.mangoshow.vm;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.api.LoginService;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.result.ResultInfo;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.BindPhoneParam;
import com.lorbevia.mangoshow.data.http.param.CheckParam;
import com.lorbevia.mangoshow.data.http.param.CheckRegisterParam;
import com.lorbevia.mangoshow.data.http.param.CheckSMSParam;
import com.lorbevia.mangoshow.data.http.param.FacebookLoginParam;
import com.lorbevia.mangoshow.data.http.param.GoogleLoginParam;
import com.lorbevia.mangoshow.data.http.param.PwdLoginParam;
import com.lorbevia.mangoshow.data.http.param.RegisterParam;
import com.lorbevia.mangoshow.data.http.param.SMSLoginParam;
import com.lorbevia.mangoshow.data.http.param.SMSParam;
import com.lorbevia.mangoshow.data.http.param.SetPwdParam;
import com.lorbevia.mangoshow.data.model.Checkin;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.IMSettings;
import com.lorbevia.mangoshow.data.model.LoginData;
import com.lorbevia.mangoshow.data.model.RegisterToken;
import com.lorbevia.mangoshow.data.model.SMSCode;
import com.lorbevia.mangoshow.data.model.ThirdPartRegisterInfo;
import com.lorbevia.mangoshow.data.model.UserFull;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.IMSettingsRepo;
import com.lorbevia.mangoshow.data.repository.UserRepo;
import com.lorbevia.mangoshow.service.firebase.TopicSubscriber;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.util.PrivacyHelper;

import java.util.Arrays;

/**
 * Drives every login path and posts outcomes to loginResultLiveData. Login methods return nothing,
 * so screens must observe that LiveData. The activity is kept only until it is destroyed.
 */
public class LoginViewModel extends ViewModel {
    /**
     * Created once per view model and registered with the Facebook LoginManager, so Facebook
     * results passed through onActivityResult reach the registered callback.
     */
    private CallbackManager callbackManager;
    MutableLiveData<ResultInfo> loginResultLiveData = new MutableLiveData<>();
    /**
     * Set by bindActivity and set to null on that activity's ON_DESTROY, so it can be null
     * whenever no login screen is bound.
     */
    BaseActivity activity;

    public LoginViewModel() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new LoginFacebookCallback(this));
    }

    /**
     * Builds a new observer for each request, and the response code picks the outcome. S_OK saves
     * the login data, sets the AppsFlyer customer id to the uid and posts code 1 with the checkin.
     * F_NEED_REG posts code 5 with a ThirdPartRegisterInfo built from the register token, username
     * and avatar. Any other code posts 2 with the server message.
     */
    private Observer<ApiResponse<LoginData>> createLoginObserver() {
        return response -> {
            String message = response.getMessage();
            switch (response.getCode()) {
                case S_OK:
                    // Saving runs before the result is posted.
                    saveLoginData(response);
                    AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(response.getData().getFullUser().getUser().getUid()));
                    loginResultLiveData.postValue(new ResultInfo(1, response.getData().getCheckin()));
                    break;
                case F_NEED_REG:
                    LoginData data = response.getData();
                    ThirdPartRegisterInfo info = new ThirdPartRegisterInfo();
                    info.setRegisterToken(data.getRegisterToken());
                    info.setUsername(data.getUserName());
                    info.setAvatar(data.getAvatar());
                    loginResultLiveData.postValue(new ResultInfo(5, info, message));
                    break;
                default:
                    loginResultLiveData.postValue(new ResultInfo(2, message));
            }
        };
    }

    /**
     * Builds options with the same web client id as startGoogleLogin and signs out through the
     * application context, so no activity is needed.
     */
    private void signOutGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(MangoShowApplication.getInstance().getString(R.string.default_web_client_id)).build();
        GoogleSignIn.getClient(MangoShowApplication.getInstance(), gso)
                .signOut();
    }

    /**
     * Logged in means UserRepo returns a stored user; no token is checked.
     */
    public boolean isLoggedIn() {
        User user = new UserRepo().load();
        return user == null ? false : true;
    }

    /**
     * Clears identity held by the SDKs first: the AppsFlyer id, the topic subscription, the IM
     * connection, the Google and Facebook sessions and UserManager. It then deletes the stored
     * user and IM settings.
     */
    public void logout() {
        AppsFlyerLib.getInstance().setCustomerUserId("");
        TopicSubscriber.unsubscribeUserTopic();
        ImClient.disconnect();
        signOutGoogle();
        LoginManager.getInstance().logOut();
        UserManager.getInstance().reset();

        new UserRepo().deleteAll();
        new IMSettingsRepo().deleteAll();
    }

    public MutableLiveData<ResultInfo> getLoginResultLiveData() {
        return loginResultLiveData;
    }

    public LiveData<ApiResponse<Checkin>> checkLocation(String streamName, double lat, double lon) {
        CheckParam param = new CheckParam(streamName, lat, lon);
        LiveData<ApiResponse<Checkin>> data =
                LiveDataRetrofitClient.createService(LoginService.class).checkIn(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<SMSCode>> sendSms(String codeType, String phoneNumber) {
        SMSParam param = new SMSParam(codeType, phoneNumber);
        LiveData<ApiResponse<SMSCode>> data =
                LiveDataRetrofitClient.createService(LoginService.class).requestSmsCode(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<RegisterToken>> checkRegister(String phoneNumber, String sid) {
        CheckRegisterParam param = new CheckRegisterParam(phoneNumber, sid);
        LiveData<ApiResponse<RegisterToken>> data =
                LiveDataRetrofitClient.createService(LoginService.class).checkPhoneRegistered(new BaseParam<>(param));
        return data;
    }

    /**
     * The observer is bound to owner, so if owner is destroyed before the reply arrives,
     * loginResultLiveData is not updated.
     */
    public void loginWithSms(LifecycleOwner owner, String code, String phoneNumber, String sid) {
        SMSLoginParam param = new SMSLoginParam(code, phoneNumber, sid);
        LiveDataRetrofitClient.createService(LoginService.class)
                .loginBySms(new BaseParam<>(param))
                .observe(owner, createLoginObserver());
    }

    /**
     * Observed through owner like loginWithSms. The register token is not a parameter but is read
     * from the static RegisterToken.sToken, and the country is split into its code and full name.
     */
    public void register(LifecycleOwner owner, String refCode, Gender gender, long birthday, Country country,
                         String nickname) {
        RegisterParam param = new RegisterParam(refCode, gender, birthday, country.getCode(), country.getFullName(),
                nickname, RegisterToken.sToken);
        LiveDataRetrofitClient.createService(LoginService.class)
                .register(new BaseParam<>(param))
                .observe(owner, createLoginObserver());
    }

    /**
     * Sends to resetPassword, and the request also carries nickname, country and refCode.
     */
    public LiveData<ApiResponse> setPassword(String pwd, String nickname, String country, String refCode) {
        SetPwdParam param = new SetPwdParam(pwd, nickname, country, refCode);
        LiveData<ApiResponse> data =
                LiveDataRetrofitClient.createService(LoginService.class).resetPassword(new BaseParam<>(param));
        return data;
    }

    /**
     * Checks the code through verifySmsCode without logging in; the response has no typed data.
     */
    public LiveData<ApiResponse> checkSms(String codeType, String phoneNumber, String sid) {
        CheckSMSParam param = new CheckSMSParam(codeType, phoneNumber, sid);
        LiveData<ApiResponse> data =
                LiveDataRetrofitClient.createService(LoginService.class).verifySmsCode(new BaseParam<>(param));
        return data;
    }

    /**
     * Stores the activity until it is destroyed. If privacy is not agreed, nothing starts and
     * no loading is shown.
     */
    public void startGoogleLogin(BaseActivity activity) {
        bindActivity(activity);
        if (!PrivacyHelper.checkAgreed(this.activity, true)) {
            return;
        }
        this.activity.showDefaultLoading();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // Request code 100 must match the check in onActivityResult, which routes this result to
        // handleGoogleSignInResult.
        activity.startActivityForResult(signInIntent, 100);
    }

    /**
     * Observed through owner like loginWithSms, and sent to loginByPassword.
     */
    public void loginWithPassword(LifecycleOwner owner, String phoneNumber, String pwd, String sid) {
        PwdLoginParam param = new PwdLoginParam(phoneNumber, pwd, sid);
        LiveDataRetrofitClient.createService(LoginService.class)
                .loginByPassword(new BaseParam<>(param))
                .observe(owner, createLoginObserver());
    }

    public LiveData<ApiResponse<BindPhoneParam>> getBindPhoneResult() {
        LiveData<ApiResponse<BindPhoneParam>> data = LiveDataRetrofitClient
                .createService(LoginService.class)
                .checkBindPhone(new BaseParam<>());
        return data;
    }

    public LiveData<ApiResponse> bindPhone(
            String registerToken, String countryCode, String phoneNumber, String code) {
        // BindPhoneParam takes the code before the phone number, the reverse of this method's
        // argument order.
        BindPhoneParam param = new BindPhoneParam(
                registerToken, countryCode, code, phoneNumber);
        LiveData<ApiResponse> data = LiveDataRetrofitClient
                .createService(LoginService.class)
                .bindPhone(new BaseParam<>(param));
        return data;
    }

    /**
     * The observer is not bound to any activity, so the result is posted even if the screen was
     * recreated meanwhile.
     */
    private void loginGoogleWithToken(String idToken) {
        GoogleLoginParam param = new GoogleLoginParam(idToken);
        observeLoginOnce(LiveDataRetrofitClient.createService(LoginService.class)
                .loginByGoogle(new BaseParam<>(param)));
    }

    /**
     * Each call adds another lifecycle observer to the given activity.
     */
    private void bindActivity(BaseActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Clears the field only if it still points to this activity, so destroying an older
            // screen after a newer one was bound keeps the newer binding.
            if (event == Lifecycle.Event.ON_DESTROY && this.activity == activity) {
                this.activity = null;
            }
        });
    }

    private void observeLoginOnce(LiveData<ApiResponse<LoginData>> data) {
        Observer<ApiResponse<LoginData>> loginObserver = createLoginObserver();
        // observeForever keeps the observer without any lifecycle, so it has to remove itself.
        data.observeForever(new Observer<ApiResponse<LoginData>>() {
            @Override
            public void onChanged(ApiResponse<LoginData> response) {
                // Removal comes before handling, so the observer is detached even if handling
                // throws, and later values on the same LiveData are ignored.
                data.removeObserver(this);
                loginObserver.onChanged(response);
            }
        });
    }

    /**
     * With an active Facebook token, the server login starts at once. Otherwise LoginManager opens
     * Facebook login, and its result comes back through onActivityResult to the callback
     * registered in the constructor.
     */
    public void loginFacebook(BaseActivity activity) {
        bindActivity(activity);
        if (AccessToken.isCurrentAccessTokenActive()) {
            loginFacebookWithToken(AccessToken.getCurrentAccessToken().getToken());
        } else {
            // Requests only the public_profile permission.
            LoginManager.getInstance().logIn(activity, Arrays.asList("public_profile"));
        }
    }

    /**
     * Package-private. Sends the Facebook access token to loginByFacebook and observes the reply
     * once, without an owner.
     */
    void loginFacebookWithToken(String accessToken) {
        FacebookLoginParam param = new FacebookLoginParam(accessToken);
        observeLoginOnce(LiveDataRetrofitClient.createService(LoginService.class)
                .loginByFacebook(new BaseParam<>(param)));
    }

    private void saveLoginData(ApiResponse<LoginData> response) {
        LoginData loginData = response.getData();
        // Null data saves nothing and leaves any stored user unchanged.
        if (loginData == null) {
            return;
        }

        String token = loginData.getToken();
        UserFull user = loginData.getFullUser();
        IMSettings imSettings = loginData.getIMSettings();

        // The token and user go to UserRepo and the IM settings to IMSettingsRepo, each through a
        // new repo instance.
        new UserRepo().save(token, user);
        new IMSettingsRepo().save(imSettings);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook's login request code is checked first; any request code other than that one and
        // 100 is ignored.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 100) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the sign-in task did not succeed, which leads to
            // the catch branch.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            loginGoogleWithToken(account.getIdToken());
        } catch (ApiException e) {
            // Failure posts code 3 with no message or data.
            loginResultLiveData.postValue(new ResultInfo(3));
        }
    }
}
