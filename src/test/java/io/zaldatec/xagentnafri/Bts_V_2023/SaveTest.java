/*
 * Robolectric tests that open the screen through Start.open with a chosen start value and drive it
 * with view clicks, looper time, and shadow toasts, dialogs and wallpapers. Views are reached by
 * child index in the screen's layout, so the constants must follow the order in which $define
 * builds view components. Downloads finish on a worker thread, so results are awaited by polling
 * for a new toast.
 */
package io.zaldatec.xagentnafri.Bts_V_2023;

import static android.app.WallpaperManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleMethod;
import gnu.mapping.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    // Children of the screen's layout, in the order $define creates them.
    private static final int VIEWER = 0, LOCK = 1, BOTH = 2, HOME = 3, DOWNLOAD = 4, SET_WALLPAPER = 5;

    @Test
    public void proceduresAreLookedUpByNameAndApplied() throws Throwable {
        Save save = (Save) Start.open("");
        Symbol name = Symbol.valueOf("name"), unbound = Symbol.valueOf("unbound");
        // Runtime procedures are called as ModuleMethods found by name, with each argument in its
        // own position.
        apply(save, "add-to-form-environment", name, 42);
        assertEquals(42, apply(save, "lookup-in-form-environment", name));
        assertSame(Boolean.FALSE, apply(save, "lookup-in-form-environment", unbound));
        assertEquals("default", apply(save, "lookup-in-form-environment", unbound, "default"));
        assertSame(Boolean.TRUE, apply(save, "is-bound-in-form-environment", name));
        assertSame(Boolean.FALSE, apply(save, "is-bound-in-form-environment", unbound));
        // A String where a Symbol is expected must raise WrongType naming argument 1 and the
        // procedure.
        WrongType e = assertThrows(WrongType.class, () -> apply(save, "lookup-in-form-environment", "name"));
        assertTrue(e.getMessage(), e.getMessage().matches("argument 1 .*'lookup-in-form-environment'.*"));
    }

    @Test
    public void aFailingHandlerToastsItsErrorAndReportsNotHandled() throws Exception {
        Save save = (Save) Start.open("");
        // The empty start value leaves URL empty, so Lock's download throws, and the handler's
        // failure is toasted and reported as false.
        assertFalse(save.dispatchEvent(lock(save), "Lock", "Click", new Object[0]));
        assertEquals("Download: no address given", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensOnItsStartValueThenShowsItsButtons() throws Exception {
        Save save = (Save) Start.open("file:///wall.png");
        assertEquals("Save", save.getTitle());
        assertEquals("file:///wall.png", ((WebView) view(save, VIEWER)).getUrl());
        for (int i = LOCK; i <= SET_WALLPAPER; i++) assertEquals(View.GONE, view(save, i).getVisibility());
        // Two seconds of looper time let Clock1 fire its single Timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, view(save, SET_WALLPAPER).getVisibility());
        assertEquals(View.VISIBLE, view(save, DOWNLOAD).getVisibility());
    }

    @Test
    public void eachTargetSetsItsWallpaperThenHidesTheTargets() throws Exception {
        Save save = openWithImage();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(save));
        for (int[] target : new int[][] {{LOCK, FLAG_LOCK}, {HOME, FLAG_SYSTEM}, {BOTH, FLAG_SYSTEM | FLAG_LOCK}}) {
            // Clearing stored wallpapers means each round checks only its own flags.
            ShadowWallpaperManager.reset();
            view(save, SET_WALLPAPER).performClick();
            for (int i = LOCK; i <= HOME; i++) assertEquals(View.VISIBLE, view(save, i).getVisibility());
            view(save, target[0]).performClick();
            for (int i = LOCK; i <= HOME; i++) assertEquals(View.GONE, view(save, i).getVisibility());
            assertEquals("Wallpaper set", awaitToast());
            // For example, Home sends FLAG_SYSTEM alone, so the lock bitmap must stay null while
            // the system one is set.
            assertEquals((target[1] & FLAG_LOCK) != 0, wallpapers.getBitmap(FLAG_LOCK) != null);
            assertEquals((target[1] & FLAG_SYSTEM) != 0, wallpapers.getBitmap(FLAG_SYSTEM) != null);
        }
        // Lock's click reaches the handler bound to Lock only.
        assertFalse(save.dispatchEvent(lock(save), "Home", "Click", new Object[0]));
    }

    @Test
    public void downloadsSaveTheFile() throws Exception {
        Save save = openWithImage();
        File saved = new File(save.getExternalFilesDir("Download"), "wall.png");
        // The file is named after the URL's last segment and saved in the Download folder.
        view(save, DOWNLOAD).performClick();
        assertEquals("Saved to " + saved.getPath(), awaitToast());
        // Deleting the file first means that the second save, from the viewer's listener,
        // recreates it.
        assertTrue(saved.delete());
        shadowOf((WebView) view(save, VIEWER)).getDownloadListener().onDownloadStart(save.getStartValue(), "agent", "", "image/png", 0);
        assertEquals("Saved to " + saved.getPath(), awaitToast());
        assertTrue(saved.exists());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        Save save = (Save) Start.open("");
        save.onBackPressed();
        ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[] {"Yes", "No"}, dialog.getItems());
        // Item 1 is "No", which keeps the screen; item 0 is "Yes", which finishes it.
        dialog.clickOnItem(1);
        assertFalse(save.isFinishing());
        save.onBackPressed();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(save.isFinishing());
    }

    private static Object apply(Save save, String procedure, Object... args) throws Throwable {
        return ((ModuleMethod) save.lookupInFormEnvironment(Symbol.valueOf(procedure))).applyN(args);
    }

    private static Component lock(Save save) {
        return (Component) save.lookupInFormEnvironment(Symbol.valueOf("Lock"));
    }

    // Opens the screen on a PNG of its own, and waits for its buttons.
    private static Save openWithImage() throws Exception {
        // A file URI lets the download read this local 8x8 PNG, and idling 2 s reveals the
        // buttons.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        Save save = (Save) Start.open(image.toURI().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return save;
    }

    private static View view(Save save, int index) {
        return Start.layout(save).getChildAt(index);
    }

    // The download runs on a worker thread and reports on the main looper.
    private static String awaitToast() throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        // Polls up to 500 times, every 10 ms (about 5 s), idling the main looper so the posted
        // completion runs. On timeout, it returns the last toast anyway.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
