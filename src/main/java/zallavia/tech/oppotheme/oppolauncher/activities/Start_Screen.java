/*
 * Menu screen whose two buttons are wired in onCreate to start another activity: the wallpaper
 * grid or the theme preview.
 */
package zallavia.tech.oppotheme.oppolauncher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zallavia.tech.oppotheme.oppolauncher.R;

/**
 * Opened by the splash; one button opens the wallpaper grid, the other the theme preview.
 */
public class Start_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start__screen);
        // Neither listener calls finish, so this screen stays on the back stack and Back from
        // either target returns here.
        findViewById(R.id.wallpapers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Screen.this, MainActivity.class));
            }
        });
        findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Screen.this, Privew_Theme.class));
            }
        });
    }
}
