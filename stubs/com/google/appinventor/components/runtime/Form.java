// Stand-in for App Inventor's Form: the screen's Activity; its subclass defines the screen.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.*;

public abstract class Form extends Activity implements Component {
    private static Form activeForm;
    LinearLayout layout;
    // Event name to the names of the components registered for it.
    final Map<String, List<String>> events = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        activeForm = this;
        try {
            $define();
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
        EventDispatcher.dispatchEvent(this, "Initialize");
    }

    @Override
    public void onBackPressed() {
        if (!EventDispatcher.dispatchEvent(this, "BackPressed")) super.onBackPressed();
    }

    public static Form getActiveForm() {
        return activeForm;
    }

    public String getStartValue() {
        String value = getIntent().getStringExtra("APP_INVENTOR_START");
        return value == null ? "" : value;
    }

    public void Title(String title) {
        setTitle(title);
    }

    public void BackgroundColor(int color) {
        layout.setBackgroundColor(color);
    }

    // 1 left, 2 right, 3 centre.
    public void AlignHorizontal(int alignment) {
        layout.setGravity(new int[] {0, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL}[alignment]);
    }

    public void ScreenOrientation(String orientation) {
        // Any value other than portrait becomes unspecified here, whereas App Inventor's Form also
        // maps landscape, sensor, user and others to their own orientations.
        setRequestedOrientation("portrait".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    protected abstract void $define() throws Throwable;

    public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

    public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
