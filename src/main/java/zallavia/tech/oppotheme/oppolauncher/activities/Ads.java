/*
 * Gives an activity a grey banner reading "Ad" that fills a given container, and a dialog reading
 * "Ad" with a Close button. Both are built on the activity passed to the constructor, which is the
 * only state kept.
 */
package zallavia.tech.oppotheme.oppolauncher.activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the app's ad helper: no ad network is rebuilt here, so the banner and the
 * interstitial are plain placeholders that show the word "Ad". The two flags change nothing here.
 */
public class Ads {
    Activity activity;

    public Ads(Activity activity, boolean first, boolean second) {
        this.activity = activity;
    }

    public void loadBanner(RelativeLayout adContainer) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        // Clearing the container first means repeated calls leave a single banner, and anything
        // else the container held is dropped.
        adContainer.removeAllViews();
        adContainer.addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void showInterstitial() {
        new AlertDialog.Builder(activity)
                .setMessage("Ad")
                .setPositiveButton("Close", null)
                .show();
    }
}
