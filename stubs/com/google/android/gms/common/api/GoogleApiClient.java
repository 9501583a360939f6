// Stand-in for Play services' GoogleApiClient. No Play services run here, so connecting always
// succeeds, one main-looper turn after connect(); an auto-managed client connects when its
// activity starts and disconnects when it stops.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Map<Api<?>, Object> apis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        apis = new HashMap<>(builder.apis);
    }

    /** The options this client was built with for the given API, or null. */
    public Object getApiOptions(Api<?> api) {
        return apis.get(api);
    }

    /**
     * Unlike Play services, connecting here never fails and reports to no ConnectionCallbacks; the
     * client only turns connected one main-looper turn later, unless disconnect() runs before
     * then.
     */
    public void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                connected = true;
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {

        private final Map<Api<?>, Object> apis = new HashMap<>();
        private FragmentActivity managingActivity;

        /**
         * The context is ignored in this stub.
         */
        public Builder(android.content.Context context) {
        }

        /**
         * The failure listener is dropped: connecting never fails in this stub, so nothing is ever
         * reported, whereas Play services pass failures that can't be resolved to this listener.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            managingActivity = activity;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(this);
            if (managingActivity != null) {
                client.followLifecycleOf(managingActivity);
            }
            return client;
        }
    }

    private void followLifecycleOf(final Activity activity) {
        activity.getApplication().registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityStarted(Activity started) {
                        if (started == activity) {
                            connect();
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity stopped) {
                        if (stopped == activity) {
                            disconnect();
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity destroyed) {
                        if (destroyed == activity) {
                            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }
                });
    }
}
