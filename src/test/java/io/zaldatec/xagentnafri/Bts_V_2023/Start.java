/*
 * Starts whatever activity the package's launcher intent names, passing the address as the
 * APP_INVENTOR_START extra that getStartValue reads. The start test prints each child view of that
 * screen's layout twice, with 2 s of looper time between.
 */
package io.zaldatec.xagentnafri.Bts_V_2023;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The host's part: opens the launcher intent's screen on the address given as -Durl, and prints it
// on opening and after the clock's interval.
@RunWith(RobolectricTestRunner.class)
public class Start {
    static Activity open(String url) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra("APP_INVENTOR_START", url);
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume, so $define and the Initialize event have run
        // before this returns.
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    static ViewGroup layout(Activity screen) {
        // The content frame's first child is the layout that the Form set as its content view.
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void start() throws Exception {
        Activity screen = open(System.getProperty("url", ""));
        for (String when : new String[] {"On opening", "After 2 s"}) {
            System.out.println(when + ", " + screen.getTitle() + ":");
            for (int i = 0; i < layout(screen).getChildCount(); i++) {
                View view = layout(screen).getChildAt(i);
                // Any child that is not a WebView is assumed to be a Button.
                String shown = view instanceof WebView ? "viewer on " + ((WebView) view).getUrl() : "button " + ((Button) view).getText();
                System.out.println("  " + shown + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
