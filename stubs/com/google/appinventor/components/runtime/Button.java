// Stand-in for App Inventor's Button: a tap fires Click.
package com.google.appinventor.components.runtime;

public class Button extends AndroidViewComponent {
    private final android.widget.Button button;

    public Button(Form form) {
        super(form, new android.widget.Button(form));
        button = (android.widget.Button) view;
        // Only Click fires; App Inventor's Button also fires LongClick, among others.
        button.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
    }

    public void Text(String text) {
        button.setText(text);
    }

    public void BackgroundColor(int color) {
        button.setBackgroundColor(color);
    }

    public void TextColor(int color) {
        button.setTextColor(color);
    }

    public void FontSize(float size) {
        button.setTextSize(size);
    }
}
