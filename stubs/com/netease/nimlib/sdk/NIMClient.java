// Stand-in for the NetEase NIM SDK's NIMClient, the entry to the IM services. There is no IM server in this
// build: a login with an account and a token is accepted locally, nothing is ever received, so the message
// and team queries find nothing and the message observers are only kept. Answers arrive on the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NIMClient {
    /** The code the SDK reports for a refused account or token. */
    private static final int CODE_WRONG_ACCOUNT = 302;

    private static final Services SERVICES = new Services();
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile boolean notificationOn = true;
    private static volatile StatusBarNotificationConfig notificationConfig;

    public static <T> T getService(Class<T> service) {
        if (service.isInstance(SERVICES)) return service.cast(SERVICES);
        throw new IllegalArgumentException("no NIM service " + service.getName());
    }

    public static void toggleNotification(boolean on) {
        // Only stored here, so no notification is ever shown, unlike the NIM SDK, where this
        // switches its status-bar notifications on or off.
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    private static void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> o : SERVICES.statusObservers) o.onEvent(code);
    }

    private static final class Services
            implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, TeamService {
        private final Handler main = new Handler(Looper.getMainLooper());
        final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
        final List<Observer<List<RecentContact>>> recentContactObservers = new CopyOnWriteArrayList<>();

        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            final LoginFuture future = new LoginFuture();
            main.post(new Runnable() {
                @Override
                public void run() {
                    setStatus(StatusCode.LOGINING);
                    // Any non-empty account and token pass here without a server, unlike the NIM
                    // SDK, which has its server check them.
                    if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                        setStatus(StatusCode.PWD_ERROR);
                        future.fail(CODE_WRONG_ACCOUNT);
                    } else {
                        setStatus(StatusCode.LOGINED);
                        future.succeed(info);
                    }
                }
            });
            return future;
        }

        @Override
        public void logout() {
            if (status != StatusCode.UNLOGIN) setStatus(StatusCode.UNLOGIN);
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe(statusObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            observe(recentContactObservers, observer, register);
        }

        @Override
        public IMMessage queryLastMessage(String sessionId, SessionTypeEnum sessionType) {
            // Null for every session here, unlike the NIM SDK, which reads its local message
            // store.
            return null;
        }

        @Override
        public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
            return null;
        }

        @Override
        public Team queryTeamBlock(String teamId) {
            // Null for every id here, unlike the NIM SDK, which looks in its local team data.
            return null;
        }

        private static <T> void observe(List<T> observers, T observer, boolean register) {
            if (register) {
                if (!observers.contains(observer)) observers.add(observer);
            } else {
                observers.remove(observer);
            }
        }
    }

    /** The login answer; it goes to the callback once both the answer and the callback are there. */
    private static final class LoginFuture implements AbortableFuture<LoginInfo> {
        private RequestCallback<LoginInfo> callback;
        private boolean done;
        private LoginInfo result;
        private int code;

        @Override
        public synchronized void setCallback(RequestCallback<LoginInfo> callback) {
            this.callback = callback;
            deliver();
        }

        synchronized void succeed(LoginInfo info) {
            done = true;
            result = info;
            deliver();
        }

        synchronized void fail(int code) {
            done = true;
            this.code = code;
            deliver();
        }

        private void deliver() {
            if (!done || callback == null) return;
            RequestCallback<LoginInfo> c = callback;
            callback = null;
            if (result != null) c.onSuccess(result);
            else c.onFailed(code);
        }
    }
}
