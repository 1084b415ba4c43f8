// Stand-in for App Inventor's AndroidViewComponent: a component shown as a view.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;

public abstract class AndroidViewComponent implements Component {
    final View view;

    AndroidViewComponent(Form form, View view) {
        this.view = view;
        form.layout.addView(view);
    }

    public void Visible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Set before the first layout, which reads them.
    public void Width(int width) {
        view.getLayoutParams().width = pixels(width);
    }

    public void Height(int height) {
        view.getLayoutParams().height = pixels(height);
    }

    // -2 fills the parent; other sizes are pixels.
    private static int pixels(int size) {
        return size == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : size;
    }
}
