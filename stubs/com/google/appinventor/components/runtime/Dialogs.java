// Stand-in for the screen's Dialogs extension: a list whose pick fires AfterListPick.
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;

import java.util.List;

public class Dialogs implements Component {
    private final Form form;
    private String title;

    public Dialogs(Form form) {
        this.form = form;
    }

    public void Title(String title) {
        this.title = title;
    }

    public void ShowList(List<?> items) {
        String[] choices = items.stream().map(String::valueOf).toArray(String[]::new);
        new AlertDialog.Builder(form).setTitle(title)
                .setItems(choices, (dialog, which) -> EventDispatcher.dispatchEvent(this, "AfterListPick", choices[which]))
                .show();
    }
}
