/*
 * Defines a screen that shows its start address in a web viewer and lets the user download that
 * image or set it as the lock, home or both wallpapers. The constructor only records what to
 * build: it binds runtime procedures and handlers by name in the form environment, and queues
 * components, global values and property thunks. $define, which the Form's onCreate calls, then
 * builds the components, registers the events, evaluates the globals and runs the thunks, in that
 * order. Events return through dispatchEvent and dispatchGenericEvent, which find handlers by
 * "component$event" symbols. Handlers share state through globalVarEnvironment under URL, TARGET
 * and CHOICES.
 */
package io.zaldatec.xagentnafri.Bts_V_2023;

import static android.app.WallpaperManager.*;
import static gnu.mapping.Values.empty;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.*;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import java.io.*;
import java.util.*;
import java.util.stream.Stream;

// The Save screen, whose procedures Save$frame runs by selector.
public class Save extends Form {
    /**
     * Keys of globalVarEnvironment: URL holds the address the buttons download, TARGET the
     * wallpaper flags awaiting DownloadComplete, and CHOICES the back dialog's items. Each lookup
     * rebuilds its key with Symbol.valueOf, so the maps rely on the same name giving an equal key.
     */
    static final Symbol URL = Symbol.valueOf("g$url"), TARGET = Symbol.valueOf("g$target"),
            CHOICES = Symbol.valueOf("g$choices");
    // The form runtime's procedures, by selector.
    private static final String[] PROCEDURES = {null, "get-simple-name", "android-log-form",
        "add-to-form-environment", "lookup-in-form-environment", null, "is-bound-in-form-environment",
        "add-to-global-var-environment", "add-to-events", "add-to-components", "add-to-global-vars",
        "add-to-form-do-after-creation", "send-error", "process-exception", "dispatchEvent",
        "dispatchGenericEvent", "lookup-handler", null, "$define"};
    /**
     * Each entry is a name and a class with a public (Form) constructor. $define builds them in
     * this order, so the view components become layout children 0 to 5, which is the order the
     * tests index.
     */
    private static final Object[][] COMPONENTS = {{"Web_Viewer1", Web_Viewer.class}, {"Lock", Button.class},
        {"Both", Button.class}, {"Home", Button.class}, {"Downloadbtn", Button.class},
        {"Setwallbtn", Button.class}, {"Download1", Download.class}, {"Clock1", Clock.class},
        {"Dialogs1", Dialogs.class}};
    /**
     * Handler name to selector. A name with exactly one $ is also registered as a component event;
     * for example, Save$BackPressed becomes BackPressed on Save.
     */
    private static final Object[][] HANDLERS = {{"any$Button$Click", 19}, {"Save$BackPressed", 22},
        {"Save$Initialize", 23}, {"Web_Viewer1$OnDownloadStart", 30}, {"Lock$Click", 37},
        {"Both$Click", 42}, {"Home$Click", 47}, {"Downloadbtn$Click", 52}, {"Setwallbtn$Click", 57},
        {"Download1$DownloadComplete", 62}, {"Clock1$Timer", 73}, {"Dialogs1$AfterListPick", 74}};
    // The designer's property thunks, in the order the module body lists them.
    private static final int[] THUNKS = {24, 25, 26, 27, 28, 29, 31, 32, 33, 34, 35, 36, 38, 39, 40,
        41, 43, 44, 45, 46, 48, 49, 50, 51, 53, 54, 55, 56, 58, 59, 60, 61, 63, 64, 65, 66, 67, 68,
        69, 70, 71, 72, 75, 76};

    private final Save$frame frame = new Save$frame();
    /**
     * Names to procedures, handlers, components and this form; dispatchEvent and component()
     * search it.
     */
    private final Map<Symbol, Object> formEnvironment = new HashMap<>();
    /**
     * Current global values, filled by $define and overwritten by handlers.
     */
    private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /**
     * Only $define reads this list and the three below it, so entries added after $define has run
     * have no effect.
     */
    private final List<Object[]> events = new ArrayList<>();
    private final List<Object[]> components = new ArrayList<>();
    private final List<Object[]> globalVars = new ArrayList<>();
    private final List<Object> formDoAfterCreation = new ArrayList<>();

    // The module body: binds the procedures and handlers and lists what $define sets up.
    public Save() {
        frame.$main = this;
        for (int selector = 1; selector < PROCEDURES.length; selector++) {
            String name = PROCEDURES[selector];
            if (name != null) addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name));
        }
        // Each global's value comes from a thunk that $define runs once, after every component
        // exists.
        addToGlobalVars(URL, new ModuleMethod(frame, 17, "lambda2"));
        addToGlobalVars(TARGET, new ModuleMethod(frame, 20, "lambda3"));
        addToGlobalVars(CHOICES, new ModuleMethod(frame, 21, "lambda4"));
        for (Object[] handler : HANDLERS) {
            String name = (String) handler[0];
            addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, (Integer) handler[1], name));
            // For example, "Lock$Click" splits into Lock and Click, while "any$Button$Click" gives
            // three parts.
            String[] parts = name.split("\\$");
            // Generic any$ handlers are found by dispatchGenericEvent, not registered.
            if (parts.length == 2) addToEvents(parts[0], parts[1]);
        }
        // The container is this screen. Boolean.FALSE marks "no init thunk", which $define skips.
        for (Object[] component : COMPONENTS) addToComponents("Save", component[1], component[0], Boolean.FALSE);
        for (int selector : THUNKS) addToFormDoAfterCreation(new ModuleMethod(frame, selector, "lambda"));
    }

    /**
     * Supplies the class part of the any$ name in dispatchGenericEvent: a Button gives "Button",
     * so any$Button$Click matches.
     */
    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        Log.i("Save", String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        formEnvironment.put(name, object);
    }

    /**
     * An unbound name gives Boolean.FALSE, not null, so comparing a component with the result
     * never matches an unknown name.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    /**
     * A name bound to null returns null, not the default.
     */
    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    /**
     * Also used for later updates, which replace the old value, as with TARGET.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        globalVarEnvironment.put(name, object);
    }

    public void addToEvents(Object componentName, Object eventName) {
        events.add(new Object[] {componentName, eventName});
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        components.add(new Object[] {containerName, componentType, componentName, initThunk});
    }

    public void addToGlobalVars(Object name, Object valueThunk) {
        globalVars.add(new Object[] {name, valueThunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    // There is no REPL to send the error to, so the user sees it in a Toast.
    public void sendError(Object error) {
        // Logging comes before the Toast, so the message also reaches logcat.
        androidLogForm(error);
        Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
    }

    public void processException(Object exception) {
        // The argument must be a Throwable, and a null message shows as "null". For example, an
        // empty URL makes Download throw, and its message "Download: no address given" is toasted.
        sendError(((Throwable) exception).getMessage());
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        // This runs once per name registered for the event, and the identity check lets only the
        // name bound to this exact component run its handler. For example, a Lock click offered as
        // "Home" looks up the Home button, which is not Lock, so the result is false. A handler
        // that throws is toasted and also reported as not handled.
        if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) return false;
        try {
            ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
            return true;
        } catch (Throwable th) {
            processException(th);
            return false;
        }
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        // The name is built from the runtime class: a Button's Click gives any$Button$Click. With
        // no binding, nothing runs.
        Symbol name = Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName);
        if (!isBoundInFormEnvironment(name)) return;
        // The component and the flag come first. For example, a Click with no args yields
        // {component, notAlreadyHandled}, matching the two parameters of any$Button$Click.
        Object[] all = Stream.concat(Stream.of(component, notAlreadyHandled), Arrays.stream(args)).toArray();
        try {
            ((ModuleMethod) lookupInFormEnvironment(name)).applyN(all);
        } catch (Throwable th) {
            // Errors are toasted and swallowed, and the caller gets no result.
            processException(th);
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    @Override
    public void $define() throws Throwable {
        // Order matters. The form is bound as "Save" first, so its own events pass dispatchEvent's
        // identity check. Components exist before the globals and thunks, which look them up by
        // name. Events are registered before anything fires. Any exception stops the steps that
        // remain.
        addToFormEnvironment(Symbol.valueOf("Save"), this);
        for (Object[] component : components) {
            // Reflection needs a public constructor taking Form. View components add themselves to
            // the layout here, in list order.
            addToFormEnvironment(Symbol.valueOf((String) component[2]), ((Class<?>) component[1]).getConstructor(Form.class).newInstance(this));
        }
        for (Object[] event : events) EventDispatcher.registerEventForDelegation(this, (String) event[0], (String) event[1]);
        for (Object[] global : globalVars) addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).applyN());
        // Every component here was listed with FALSE, so no init thunk runs.
        for (Object[] component : components) if (component[3] != Boolean.FALSE) ((ModuleMethod) component[3]).applyN();
        // Property thunks run last, in THUNKS order.
        for (Object thunk : formDoAfterCreation) ((ModuleMethod) thunk).applyN();
    }

    // Static thunks have no form instance, so they reach components through the active form.
    static Object component(String name) {
        // Assumes the active form is a Save. An unknown name gives Boolean.FALSE, which then fails
        // the caller's cast.
        return ((Save) getActiveForm()).lookupInFormEnvironment(Symbol.valueOf(name));
    }

    static Button button(String name) {
        return (Button) component(name);
    }

    /**
     * Initial globals: URL stays empty until Save$Initialize stores the start value, TARGET 0
     * means no wallpaper is pending, and CHOICES' first item "Yes" is the one that closes the
     * screen.
     */
    static Object lambda2() { return ""; }
    static Object lambda3() { return 0; }
    static Object lambda4() { return Arrays.asList("Yes", "No"); }
    /**
     * Designer properties applied after creation. Each returns empty, as a procedure with no
     * value.
     */
    static Object lambda5() { getActiveForm().Title("Save"); return empty; }
    static Object lambda6() { getActiveForm().BackgroundColor(Color.BLACK); return empty; }
    /**
     * 3 centres the children horizontally.
     */
    static Object lambda7() { getActiveForm().AlignHorizontal(3); return empty; }
    static Object lambda8() { getActiveForm().ScreenOrientation("portrait"); return empty; }
    /**
     * -2 is App Inventor's fill-parent length.
     */
    static Object lambda9() { ((AndroidViewComponent) component("Web_Viewer1")).Width(-2); return empty; }
    static Object lambda10() { ((AndroidViewComponent) component("Web_Viewer1")).Height(-2); return empty; }
    static Object lambda11() { button("Lock").Text("Lock Screen"); return empty; }
    /**
     * Every button starts hidden. Clock1$Timer reveals Downloadbtn and Setwallbtn, and a
     * Setwallbtn tap reveals Lock, Both and Home.
     */
    static Object lambda12() { button("Lock").Visible(false); return empty; }
    static Object lambda13() { button("Lock").Width(-2); return empty; }
    /**
     * A fixed height of 50, unlike the fill-parent -2 used for width.
     */
    static Object lambda14() { button("Lock").Height(50); return empty; }
    static Object lambda15() { button("Lock").BackgroundColor(0xFF212121); return empty; }
    static Object lambda16() { button("Lock").TextColor(Color.WHITE); return empty; }
    static Object lambda17() { button("Lock").FontSize(16); return empty; }
    static Object lambda18() { button("Both").Text("Both"); return empty; }
    static Object lambda19() { button("Both").Visible(false); return empty; }
    static Object lambda20() { button("Both").Width(-2); return empty; }
    static Object lambda21() { button("Both").Height(50); return empty; }
    static Object lambda22() { button("Both").BackgroundColor(0xFF212121); return empty; }
    static Object lambda23() { button("Both").TextColor(Color.WHITE); return empty; }
    static Object lambda24() { button("Both").FontSize(16); return empty; }
    static Object lambda25() { button("Home").Text("Home Screen"); return empty; }
    static Object lambda26() { button("Home").Visible(false); return empty; }
    static Object lambda27() { button("Home").Width(-2); return empty; }
    static Object lambda28() { button("Home").Height(50); return empty; }
    static Object lambda29() { button("Home").BackgroundColor(0xFF212121); return empty; }
    static Object lambda30() { button("Home").TextColor(Color.WHITE); return empty; }
    static Object lambda31() { button("Home").FontSize(16); return empty; }
    static Object lambda32() { button("Downloadbtn").Text("Download"); return empty; }
    static Object lambda33() { button("Downloadbtn").Visible(false); return empty; }
    static Object lambda34() { button("Downloadbtn").Width(-2); return empty; }
    static Object lambda35() { button("Downloadbtn").Height(50); return empty; }
    static Object lambda36() { button("Downloadbtn").BackgroundColor(0xFF212121); return empty; }
    static Object lambda37() { button("Downloadbtn").TextColor(Color.WHITE); return empty; }
    static Object lambda38() { button("Downloadbtn").FontSize(16); return empty; }
    static Object lambda39() { button("Setwallbtn").Text("Set Wallpaper"); return empty; }
    static Object lambda40() { button("Setwallbtn").Visible(false); return empty; }
    static Object lambda41() { button("Setwallbtn").Width(-2); return empty; }
    static Object lambda42() { button("Setwallbtn").Height(50); return empty; }
    static Object lambda43() { button("Setwallbtn").BackgroundColor(0xFF212121); return empty; }
    static Object lambda44() { button("Setwallbtn").TextColor(Color.WHITE); return empty; }
    static Object lambda45() { button("Setwallbtn").FontSize(16); return empty; }
    /**
     * Clock1 fires after 2000 ms. Its Timer handler disables it, so it fires only once.
     */
    static Object lambda46() { ((Clock) component("Clock1")).TimerInterval(2000); return empty; }
    static Object lambda47() { ((Clock) component("Clock1")).TimerEnabled(true); return empty; }
    static Object lambda48() { ((Dialogs) component("Dialogs1")).Title("Leave this wallpaper?"); return empty; }

    public Object Save$Initialize() {
        // The start value comes from the launch intent. With none, it is "", and every later
        // button download then fails.
        addToGlobalVarEnvironment(URL, getStartValue());
        ((Web_Viewer) component("Web_Viewer1")).GoToUrl((String) globalVarEnvironment.get(URL));
        return empty;
    }

    public Object Clock1$Timer() {
        ((Clock) component("Clock1")).TimerEnabled(false);
        // The clock is already disabled at this point, so the buttons are revealed once.
        button("Setwallbtn").Visible(true);
        button("Downloadbtn").Visible(true);
        return empty;
    }

    /**
     * After this handler runs, the generic handler also sees the same click. It skips Setwallbtn,
     * so the targets just shown stay visible.
     */
    public Object Setwallbtn$Click() { return showTargets(true); }

    public Object any$Button$Click(Object component, Object notAlreadyHandled) {
        // Any other button, whether a target or Downloadbtn, hides the three targets. After a
        // target tap, they close as its download starts.
        return component == component("Setwallbtn") ? empty : showTargets(false);
    }

    private Object showTargets(boolean visible) {
        for (String name : new String[] {"Lock", "Home", "Both"}) button(name).Visible(visible);
        return empty;
    }

    /**
     * The flags come from WallpaperManager: Both ORs lock and system, and Downloadbtn's 0 only
     * keeps the file. All four use the URL global, not the viewer's current page.
     */
    public Object Lock$Click() { return download(FLAG_LOCK, globalVarEnvironment.get(URL)); }
    public Object Home$Click() { return download(FLAG_SYSTEM, globalVarEnvironment.get(URL)); }
    public Object Both$Click() { return download(FLAG_SYSTEM | FLAG_LOCK, globalVarEnvironment.get(URL)); }
    public Object Downloadbtn$Click() { return download(0, globalVarEnvironment.get(URL)); }

    public Object Web_Viewer1$OnDownloadStart(Object url, Object userAgent, Object contentDisposition, Object mimetype) {
        // A download started by the viewer uses the viewer's own url and only keeps the file. The
        // other three arguments are unused.
        return download(0, url);
    }

    // The target says what DownloadComplete does with the file: 0 only keeps it.
    private Object download(int target, Object url) {
        // Set before the download starts, because DownloadComplete reads it to decide what to do.
        // An empty url makes Download throw, which dispatchEvent toasts.
        addToGlobalVarEnvironment(TARGET, target);
        ((Download) component("Download1")).Download((String) url);
        return empty;
    }

    public Object Download1$DownloadComplete(Object url, Object fileName, Object path) throws Exception {
        int target = (Integer) globalVarEnvironment.get(TARGET);
        if (target != 0) {
            try (InputStream in = new FileInputStream((String) path)) {
                // No crop hint, backup allowed, and the target selects the screens; for example,
                // FLAG_LOCK changes only the lock screen. An IOException propagates to
                // dispatchEvent, which toasts it.
                WallpaperManager.getInstance(this).setStream(in, null, true, target);
            }
            Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Saved to " + path, Toast.LENGTH_LONG).show();
        }
        // Clears the pending target.
        addToGlobalVarEnvironment(TARGET, 0);
        return empty;
    }

    public Object Save$BackPressed() {
        ((Dialogs) component("Dialogs1")).ShowList((List<?>) globalVarEnvironment.get(CHOICES));
        return empty;
    }

    public Object Dialogs1$AfterListPick(Object selection) {
        // Only the exact "Yes" choice closes the screen.
        if ("Yes".equals(selection)) finish();
        return empty;
    }
}
