/*
 * Runs the app as a launcher would. It resolves the package's launch intent and builds that
 * activity, waits in real time until that activity starts another, builds the second with the
 * intent it was given, and prints every TextView the second screen shows.
 */
package zallavia.tech.oppotheme.oppolauncher.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part when the app starts (README: mvn test -Dtest=Start; the plain test run leaves it
 * out): starts the manifest's launcher activity, waits for the screen it hands over to, and prints
 * what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next;
        // Sleeping in real time lets the launcher activity's own thread make the hand-over; the
        // loop has no time limit.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        Activity screen = open(next);
        System.out.println(screen.getClass().getSimpleName() + " shows:");
        print(screen.getWindow().getDecorView());
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("Started " + intent.getComponent().getShortClassName());
        // Passing the intent along gives the new activity its extras; a component that is not an
        // Activity fails at asSubclass with ClassCastException.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Walks the view tree depth first in child order. Buttons and other TextView subclasses print
     * under their own class name, and views that are neither TextView nor ViewGroup, such as
     * images, print nothing.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
