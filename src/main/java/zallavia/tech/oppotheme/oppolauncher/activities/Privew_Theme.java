package zallavia.tech.oppotheme.oppolauncher.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import zallavia.tech.oppotheme.oppolauncher.R;
import zallavia.tech.oppotheme.oppolauncher.other.ImageAdapter;

/**
 * Pages through ImageAdapter's images in a ViewPager, with a banner ad loaded into adView.
 */
public class Privew_Theme extends AppCompatActivity {
/**
 * Per instance, so it goes with the activity it was built with; each onCreate makes a new one.
 */
public Ads ads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privew__theme);
        ads=new Ads(this,false,true);
        RelativeLayout adContainer=findViewById(R.id.adView);
        ads.loadBanner(adContainer);
        ViewPager viewPager=findViewById(R.id.image);
        ImageAdapter adapter= new ImageAdapter(this);
        viewPager.setAdapter(adapter);
    }
}
