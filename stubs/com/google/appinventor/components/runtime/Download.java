// Stand-in for the screen's Download extension: saves an address, then fires DownloadComplete.
package com.google.appinventor.components.runtime;

import android.net.Uri;
import android.os.*;
import android.widget.Toast;

import java.io.*;
import java.net.URL;
import java.nio.file.*;

public class Download implements Component {
    private final Form form;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Download(Form form) {
        this.form = form;
    }

    // The copy runs off the main thread; its result comes back on it.
    public void Download(String url) {
        if (url.isEmpty()) throw new IllegalArgumentException("Download: no address given");
        new Thread(() -> {
            String fileName = Uri.parse(url).getLastPathSegment();
            File file = new File(form.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                main.post(() -> Toast.makeText(form, "Download failed: " + e, Toast.LENGTH_LONG).show());
                return;
            }
            main.post(() -> EventDispatcher.dispatchEvent(this, "DownloadComplete", url, fileName, file.getPath()));
        }).start();
    }
}
