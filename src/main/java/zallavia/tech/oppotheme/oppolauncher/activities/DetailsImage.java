/*
 * Once the layout is set, loads the image named by the "url" extra into the fullImage view with
 * Picasso.
 */
package zallavia.tech.oppotheme.oppolauncher.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import zallavia.tech.oppotheme.oppolauncher.R;

/**
 * Shows the one wallpaper whose URL MainActivity's grid passes in the extra "url".
 */
public class DetailsImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_image);
        ImageView imageView = findViewById(R.id.fullImage);
        // The loading drawable shows until the download ends; a failed load, such as a 404, leaves
        // the error drawable instead, as AppTest checks.
        Picasso.with(this)
                .load(getIntent().getStringExtra("url"))
                .placeholder(R.drawable.loading)
                .error(R.drawable.error)
                .into(imageView);
    }
}
