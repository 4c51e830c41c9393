// Stand-in for com.keiferstone.nonet (not served here): watches connectivity and, while the device
// is offline, lays a banner over the activity's content.
package com.keiferstone.nonet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NoNet {
    static final long POLL_MILLIS = 5000;
    static Monitor current;

    public static Monitor monitor(Context context) {
        return new Monitor(context);
    }

    public static void stopMonitoring() {
        if (current != null) {
            current.handler.removeCallbacks(current);
            current.hideBanner();
            current = null;
        }
    }

    public static class Monitor implements Runnable {
        final Context context;
        final Handler handler = new Handler(Looper.getMainLooper());
        String text;
        boolean poll;
        TextView banner;

        Monitor(Context context) {
            this.context = context;
        }

        public Monitor banner(String text) {
            this.text = text;
            return this;
        }

        public Monitor poll() {
            poll = true;
            return this;
        }

        public void start() {
            stopMonitoring();
            current = this;
            run();
        }

        @Override
        public void run() {
            // Online here means only an active, connected NetworkInfo; the library also checks
            // that a server endpoint answers.
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                hideBanner();
            } else if (banner == null && text != null) {
                banner = new TextView(context);
                banner.setText(text);
                banner.setGravity(Gravity.CENTER);
                banner.setPadding(0, 24, 0, 24);
                banner.setTextColor(Color.WHITE);
                banner.setBackgroundColor(Color.rgb(0xd3, 0x2f, 0x2f));
                ((Activity) context).addContentView(banner, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
            if (poll) {
                handler.postDelayed(this, POLL_MILLIS);
            }
        }

        void hideBanner() {
            if (banner != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
                banner = null;
            }
        }
    }
}
