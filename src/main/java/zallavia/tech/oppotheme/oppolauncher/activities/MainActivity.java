/*
 * Shows a two-column staggered grid of remote wallpaper images and opens DetailsImage with the URL
 * of any tapped cell. onCreate sets up banner and interstitial ads, then rebuilds the shared
 * static URL list, shuffles it and attaches an adapter that indexes into that list at bind and
 * click time. onStart and onStop bracket a connectivity monitor that shows a banner while the
 * activity is visible. requestAd posts this package to a server endpoint, and on a parsable reply
 * it stores a promoted package and sets the flag that sendNotification reads to choose its
 * notification text.
 */
package zallavia.tech.oppotheme.oppolauncher.activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.widget.ANImageView;
import com.keiferstone.nonet.NoNet;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageViewAdapter imageViewAdapter;
    /**
     * Public and static, so it outlives any one activity instance; each onCreate replaces it with
     * a new list, and the adapter and click handler index into whatever list it holds when they
     * run.
     */
    public static ArrayList<String> URLs;
    /**
     * Adapter position of the most recently tapped cell, written by the click handler just before
     * it is used.
     */
    int pos;
    TextView retry;
    LinearLayout errorLayout;
    ANImageView fgImage;
    /**
     * Last reply received by requestAd; it is overwritten even when the reply later fails to
     * parse.
     */
    JSONObject object;
    private ProgressBar mImagesProgress;
    /**
     * Per instance, so it goes with the activity it was built with; each onCreate makes a new one.
     */
    public Ads ads;
    /**
     * The same id both creates the channel on API 26+ and is set on every built notification, so
     * the two must stay equal.
     */
    String CHANNEL_ID = "my_channel_01";
    String appLink;
    /**
     * Set to true only after requestAd reads both "banner" and its "package"; nothing in this
     * class resets it, and sendNotification branches on it.
     */
    boolean notification;
    CharSequence name;
    int importance = NotificationManager.IMPORTANCE_HIGH;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(zallavia.tech.oppotheme.oppolauncher.R.layout.main_activity);
        // showInterstitial runs on every onCreate, so a recreation such as a rotation requests it
        // again.
        ads = new Ads(this, false, true);
        RelativeLayout adContainer = findViewById(zallavia.tech.oppotheme.oppolauncher.R.id.adView);
        ads.loadBanner(adContainer);
        ads.showInterstitial();

        // The list is filled synchronously and shuffled before the adapter is attached, so grid
        // positions and click lookups use the same shuffled order; a new order is drawn on each
        // onCreate.
        URLs = new ArrayList<>();
        fetchData();
        Collections.shuffle(URLs);
        Log.e("URLs size", String.valueOf(URLs.size()));

        recyclerView = findViewById(zallavia.tech.oppotheme.oppolauncher.R.id.recyclerView);
        imageViewAdapter = new ImageViewAdapter(this);
        // Two vertical spans; the staggered manager lets cells of different image heights pack
        // without aligning into rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        recyclerView.setAdapter(imageViewAdapter);
    }

    /**
     * Runs asynchronously: it POSTs the package name to baseURL + "getapp", and the callbacks fire
     * later, so appLink and the flag are not set when this method returns.
     */
    private void requestAd() {
        AndroidNetworking.post(getString(zallavia.tech.oppotheme.oppolauncher.R.string.baseURL)+"getapp")
                .addBodyParameter("package", "zallavia.tech.oppotheme.oppolauncher")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        object=response;
                        try {
                            // Throws JSONException if "banner" or its "package" key is missing,
                            // which skips the assignments after it and leaves the flag unchanged.
                            JSONObject banner=object.getJSONObject("banner");
                            Log.e("JSON", banner.toString());
                            appLink=banner.getString("package");
                            Log.e("appLink", appLink);
                            notification=true;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("JSON Exception",e.toString());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        // Network and HTTP failures are only logged; appLink and the flag keep
                        // their earlier values.
                        Log.e("error", anError.toString());

                    }
                });
    }




    private void moreAppsFromStore() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(zallavia.tech.oppotheme.oppolauncher.R.string.playStoreLink)));
        startActivity(intent);
    }

    /**
     * Appends 20 fixed URLs without clearing the list, so a second call on the same list would
     * duplicate every entry.
     */
    public void fetchData() {

        URLs.add("https://www.droidviews.com/wp-content/uploads/2018/03/oppo_r15_wall_droidviews_08.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2018/03/oppo_r15_wall_droidviews_02.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2018/03/oppo_r15_wall_droidviews_03.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2018/03/oppo_r15_wall_droidviews_07.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2018/03/oppo_r15_wall_droidviews_01-1.jpg");

        //OPPO F11 PRO
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/12/Oppo-F11-Pro-Wall-DroidViews-01-scaled.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/12/Oppo-F11-Pro-Wall-DroidViews-02-scaled.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/12/Oppo-F11-Pro-Wall-DroidViews-05-scaled.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/12/Oppo-F11-Pro-Wall-DroidViews-07-scaled.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/12/Oppo-F11-Pro-Wall-DroidViews-08-scaled.jpg");

        //OPPO R15
        URLs.add("https://www.droidviews.com/wp-content/uploads/2018/03/oppo_r15_wall_droidviews_11.png");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2018/03/oppo_r15_wall_droidviews_10.png");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2018/03/oppo_r15_wall_droidviews_12.png");

        //OPPO RENO
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/05/oppo-reno-wallpaper-droidviews-01.jpg");

        //Reno 3 Pro
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/12/Oppo-Reno-3-Pro-Wall-DroidViews-01-scaled.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/12/Oppo-Reno-3-Pro-Wall-DroidViews-03-scaled.jpg");

        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/05/oppo-reno-wallpaper-droidviews-03.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/12/Oppo-Reno-3-Pro-Wall-DroidViews-04-scaled.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/05/oppo-reno-wallpaper-droidviews-02.jpg");
        URLs.add("https://www.droidviews.com/wp-content/uploads/2019/05/oppo-reno-wallpaper-droidviews-04.jpg");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started in onStart and stopped in onStop, so polling and the offline banner only run
        // while the activity is visible.
        NoNet.monitor(this)
                .banner("No Internet Connection")
                .poll()
                .start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NoNet.stopMonitoring();
    }


    /**
     * Holds no copy of the data: item count and every bind read the static list directly, so
     * replacing or changing it needs a notify call for the grid to follow.
     */
    public class ImageViewAdapter extends RecyclerView.Adapter<GridHolder> {
        Context context;
        View rootView;


        public ImageViewAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with parent and attachToRoot false gives the item the grid's layout params
            // while leaving attachment to the RecyclerView.
            View view = LayoutInflater.from(MainActivity.this).inflate(zallavia.tech.oppotheme.oppolauncher.R.layout.item_image, parent, false);
            // The listener is set once per created view, not per bind, so it asks for the view's
            // position at click time; a view recycled from position 3 to 10 reports 10.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    Bundle b;
                    b = new Bundle();
                    pos = recyclerView.getChildAdapterPosition(v);
                    intent = new Intent(MainActivity.this, DetailsImage.class);
                    // Only the URL string is passed on, under the "url" extra key.
                    intent.putExtra("url", URLs.get(pos));
                    startActivity(intent);
                    Log.e("POsition", pos + "==" + b.toString());
                }
            });
            return new GridHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GridHolder holder, int position) {
            holder.imageView.requestLayout();
            // The placeholder shows while loading; success switches the view to FIT_XY, stretching
            // the image to the cell bounds, and onError sets the error drawable again.
            Picasso.with(context)
                    .load(URLs.get(position))
                    .placeholder(zallavia.tech.oppotheme.oppolauncher.R.drawable.loading)
                    .error(zallavia.tech.oppotheme.oppolauncher.R.drawable.error)
                    .into(holder.imageView, new Callback() {

                        @Override
                        public void onSuccess() {
                            // Nothing resets the scale type, so a recycled holder keeps FIT_XY
                            // from an earlier successful bind.
                            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        @Override
                        public void onError() {
                            holder.imageView.setImageResource(zallavia.tech.oppotheme.oppolauncher.R.drawable.error);
                        }
                    });
        }

        @Override
        public int getItemCount() {
            return URLs.size();
        }
    }

    /**
     * Looks up ivImage once per inflated view so binds reuse it.
     */
    public class GridHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public GridHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(zallavia.tech.oppotheme.oppolauncher.R.id.ivImage);
        }
    }

    /**
     * Both branches build the same tap intent to a fixed developer store page, create the channel
     * on API 26+ and post with id 101; they differ only in title and text, chosen by the flag
     * requestAd sets.
     */
    public void sendNotification(){

        if (notification){
            PendingIntent pendingIntent;

            Intent notificationIntent = new Intent(android.content.Intent.ACTION_VIEW , Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

            NotificationChannel mChannel = null;
            name = getString(zallavia.tech.oppotheme.oppolauncher.R.string.channel_name);
        // NotificationChannel exists only from API 26, so it is built under this check and stays
        // null on older versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        }

        // This local shadows the boolean field only until the end of this block; the if condition
        // above already read the field.
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(zallavia.tech.oppotheme.oppolauncher.R.mipmap.ic_launcher)
                .setContentTitle("Get More Apps...")
                .setContentText("Try More New Launcher from our studio")
                .setContentIntent(pendingIntent)
                .setChannelId(CHANNEL_ID)
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Guarded by the same version check as its construction, so it never receives a null
            // channel; repeat calls with the same id do not make a second channel.
            notificationManager.createNotificationChannel(mChannel);
        }
    int id = 101;
            // A fixed id means a later call replaces the notification already shown instead of
            // adding another.
            notificationManager.notify(id

            , notification);
        }else {
            PendingIntent pendingIntent;

            Intent notificationIntent = new Intent(android.content.Intent.ACTION_VIEW , Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

            NotificationChannel mChannel = null;

            name = getString(zallavia.tech.oppotheme.oppolauncher.R.string.channel_name);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        }

        // Same builder as the other branch with only the title and text changed.
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(zallavia.tech.oppotheme.oppolauncher.R.mipmap.ic_launcher)
                .setContentTitle("Get More!")
                .setContentText("Try More Exciting Apps")
                .setContentIntent(pendingIntent)
                .setChannelId(CHANNEL_ID)
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(mChannel);
        }
    int id = 101;
            notificationManager.notify(id

            , notification);



        }
    }

}
