/*
 * Shows the splash layout sliding in, then waits about six seconds on a background thread before
 * opening Start_Screen and finishing. onDestroy interrupts that thread, so leaving the splash
 * early does not launch the next screen.
 */
package zallavia.tech.oppotheme.oppolauncher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zallavia.tech.oppotheme.oppolauncher.R;

public class Splash_Activity extends AppCompatActivity {

/**
 * Kept so onDestroy can interrupt it; it stays null only if StartScreen fails before creating it.
 */
Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_);

        StartScreen();
    }
    public void StartScreen()
    {
        try
        {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate);
            // Reset and clearAnimation make the translate start from its first frame.
            animation.reset();
            LinearLayout linearLayout = findViewById(R.id.layout);
            linearLayout.clearAnimation();
            linearLayout.startAnimation(animation);

            thread = new Thread() {    // the thread
                @Override
                public void run() {
                    // 6000 / 100 gives 60 sleeps, so the wait is at least six seconds.
                    int MaxLimit = 6000;
                    int Speed = 100;
                    int elapsedTime = 0;
                    while (elapsedTime < MaxLimit) {    // wait until the time limit is reached
                        try {
                            // onDestroy interrupts the wait (Back, rotation): leave without
                            // opening Start_Screen.
                            sleep(Speed);    // sleep
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        elapsedTime += Speed;    // add the time
                    }
                    // go to Start_Screen
                    startActivity(new Intent(Splash_Activity.this, Start_Screen.class));
                    finish();    // close this Activity
                }
            };

            thread.start();

        } catch (Exception e) {    // if there is an exception
            // If loading the animation or finding the layout throws, only a toast is shown; the
            // thread never starts and no navigation happens.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();    // then show the message
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) thread.interrupt();
    }

}
