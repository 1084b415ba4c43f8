/*
 * Routes calls to numbered procedures, keyed by the selector on each ModuleMethod, to instance
 * methods of the Save object in $main or to static lambdaN methods on Save. Each arity has a pair
 * of methods: matchN checks the arguments, stores them in the CallContext with pc set to the
 * argument count, and returns 0 when it accepts the call, while applyN casts the arguments and
 * makes the call. A selector appears only in the pair for its own arity, except selector 4, which
 * also has a two-argument form. Any selector a switch does not list falls through to the
 * ModuleBody superclass. $main must be assigned before any instance-method selector is applied.
 */
package io.zaldatec.xagentnafri.Bts_V_2023;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Holds no state of its own beyond the back-reference to Save, so a single instance can serve
 * every selector listed below.
 */
public class Save$frame extends ModuleBody {
    /**
     * Every non-static case goes through this reference; if it is null, those cases throw
     * NullPointerException, which the try blocks in apply1, apply2 and apply4 pass on through
     * rethrow.
     */
    Save $main;

    @Override
    public Object apply1(ModuleMethod proc, Object arg1) {
        // Wrapping the whole switch lets checked exceptions from the called Save methods leave
        // this method unchecked through rethrow.
        try {
            switch (proc.selector) {
                // Returns the callee's value unchanged, unlike the cases below that produce no
                // value.
                case 1: return $main.getSimpleName(arg1);
                // Void callees answer Values.empty so the caller gets an explicit "no values"
                // object instead of null.
                case 2: {
                    $main.androidLogForm(arg1);
                    return Values.empty;
                }
                case 4: {
                    Symbol symbol;
                    // The cast sits in its own try so a ClassCastException turns into WrongType,
                    // which carries the procedure name, the argument position (1) and the value
                    // that failed.
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                    }
                    return $main.lookupInFormEnvironment(symbol);
                }
                case 6: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
                    }
                    // The Java boolean is mapped to the shared Boolean.TRUE or Boolean.FALSE so
                    // the result is a boxed object.
                    return $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 11: {
                    $main.addToFormDoAfterCreation(arg1);
                    return Values.empty;
                }
                case 12: {
                    $main.sendError(arg1);
                    return Values.empty;
                }
                case 13: {
                    $main.processException(arg1);
                    return Values.empty;
                }
                // Selector 74 takes one argument and returns whatever the Save method returns.
                case 74: return $main.Dialogs1$AfterListPick(arg1);
                // Selectors not listed here are left to ModuleBody.
                default: return super.apply1(proc, arg1);
            }
        } catch (Throwable th) {
            // The Throwable is rethrown as it is, without wrapping, so callers see the original
            // exception type.
            throw rethrow(th);
        }
    }

    /**
     * Accepts a one-argument call by copying arg1 into ctx.value1, recording proc and pc = 1, and
     * returning 0. Selectors 4, 6 and 13 check the type of arg1 first and return a negative code
     * without touching ctx if the check fails.
     */
    @Override
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        switch (proc.selector) {
            // pc records how many arguments were stored, here 1, matching the value1 slot that was
            // filled.
            case 1: ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
            case 2: ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
            // For example, with selector 4 and arg1 equal to the String "x", the check fails,
            // -786431 is returned, and ctx keeps its earlier contents.
            case 4: if (!(arg1 instanceof Symbol)) return -786431; ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
            case 6: if (!(arg1 instanceof Symbol)) return -786431; ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
            case 11: ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
            case 12: ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
            case 13: if (!(arg1 instanceof Save)) return -786431; ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
            case 74: ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
            default: return super.match1(proc, arg1, ctx);
        }
    }

    /**
     * Handles every two-argument selector in the same way as apply1: cast where a Symbol is
     * needed, call $main, and return Values.empty for callees that give no value.
     */
    @Override
    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) {
        try {
            switch (proc.selector) {
                case 3: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 1, arg1);
                    }
                    $main.addToFormEnvironment(symbol, arg2);
                    return Values.empty;
                }
                // Selector 4 with two arguments calls the two-parameter lookupInFormEnvironment
                // and passes arg2 through as is; the one-argument form is in apply1.
                case 4: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                    }
                    return $main.lookupInFormEnvironment(symbol, arg2);
                }
                case 7: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                    }
                    $main.addToGlobalVarEnvironment(symbol, arg2);
                    return Values.empty;
                }
                case 8: {
                    $main.addToEvents(arg1, arg2);
                    return Values.empty;
                }
                case 10: {
                    $main.addToGlobalVars(arg1, arg2);
                    return Values.empty;
                }
                // Both this case and selector 19 return the Save method's result directly.
                case 16: return $main.lookupHandler(arg1, arg2);
                case 19: return $main.any$Button$Click(arg1, arg2);
                default: return super.apply2(proc, arg1, arg2);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Only selectors 3, 4 and 7 check a type, always of arg1 as a Symbol. The others store both
     * values without checking, and any cast error is left to apply2.
     */
    @Override
    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        switch (proc.selector) {
            // On success both value slots are filled and pc = 2 tells the caller to apply with two
            // arguments.
            case 3: if (!(arg1 instanceof Symbol)) return -786431; ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
            case 4: if (!(arg1 instanceof Symbol)) return -786431; ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
            case 7: if (!(arg1 instanceof Symbol)) return -786431; ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
            case 8: ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
            case 10: ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
            case 16: ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
            case 19: ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
            default: return super.match2(proc, arg1, arg2, ctx);
        }
    }

    /**
     * Handles the four-argument selectors. Selectors 14 and 15 cast each argument in turn, so the
     * first one that fails sets the position reported in WrongType.
     */
    @Override
    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) {
        try {
            switch (proc.selector) {
                case 9: {
                    $main.addToComponents(arg1, arg2, arg3, arg4);
                    return Values.empty;
                }
                case 14: {
                    Component component;
                    try {
                        // A failure here reports position 1 to dispatchEvent; later arguments are
                        // not examined once one cast has thrown.
                        component = (Component) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 1, arg1);
                    }
                    String componentName;
                    try {
                        componentName = (String) arg2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 2, arg2);
                    }
                    String eventName;
                    try {
                        eventName = (String) arg3;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 3, arg3);
                    }
                    Object[] args;
                    try {
                        // args must already be a Java Object[]; a value of any other type fails
                        // here with position 4.
                        args = (Object[]) arg4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 4, arg4);
                    }
                    return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 15: {
                    Component component;
                    try {
                        component = (Component) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
                    }
                    String eventName;
                    try {
                        eventName = (String) arg2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
                    }
                    // Scheme truth: only the exact Boolean.FALSE instance counts as false, so
                    // null, 0 or any other object gives true.
                    boolean notAlreadyHandled = arg3 != Boolean.FALSE;
                    Object[] args;
                    try {
                        args = (Object[]) arg4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
                    }
                    $main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                    return Values.empty;
                }
                // Selector 30 passes all four arguments through without casting and returns the
                // Save method's result.
                case 30: return $main.Web_Viewer1$OnDownloadStart(arg1, arg2, arg3, arg4);
                default: return super.apply4(proc, arg1, arg2, arg3, arg4);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Type failures return codes that go up by one for each argument position: -786431 for the
     * first, -786430 for the second, and so on. Selector 15 checks its first three arguments but
     * not arg4.
     */
    @Override
    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        switch (proc.selector) {
            case 9: ctx.value1 = arg1; ctx.value2 = arg2; ctx.value3 = arg3; ctx.value4 = arg4; ctx.proc = proc; ctx.pc = 4; return 0;
            // Checks run left to right and stop at the first failure. Slots already filled stay in
            // ctx: if arg2 fails, value1 has already been written and -786430 is returned.
            case 14: if (!(arg1 instanceof Save)) return -786431; ctx.value1 = arg1; if (!(arg2 instanceof Component)) return -786430; ctx.value2 = arg2; if (!(arg3 instanceof String)) return -786429; ctx.value3 = arg3; if (!(arg4 instanceof String)) return -786428; ctx.value4 = arg4; ctx.proc = proc; ctx.pc = 4; return 0;
            case 15: if (!(arg1 instanceof Save)) return -786431; ctx.value1 = arg1; if (!(arg2 instanceof Component)) return -786430; ctx.value2 = arg2; if (!(arg3 instanceof String)) return -786429; ctx.value3 = arg3; ctx.value4 = arg4; ctx.proc = proc; ctx.pc = 4; return 0;
            case 30: ctx.value1 = arg1; ctx.value2 = arg2; ctx.value3 = arg3; ctx.value4 = arg4; ctx.proc = proc; ctx.pc = 4; return 0;
            default: return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
        }
    }

    /**
     * Declares throws Throwable, so it needs no try or rethrow, unlike the other applyN methods.
     * Most selectors call a static lambdaN, and the rest call named handlers on $main.
     */
    @Override
    public Object apply0(ModuleMethod proc) throws Throwable {
        switch (proc.selector) {
            case 17: return Save.lambda2();
            // $define gives no value, so this case alone returns Values.empty.
            case 18: $main.$define(); return Values.empty;
            case 20: return Save.lambda3();
            case 21: return Save.lambda4();
            case 22: return $main.Save$BackPressed();
            case 23: return $main.Save$Initialize();
            case 24: return Save.lambda5();
            case 25: return Save.lambda6();
            case 26: return Save.lambda7();
            case 27: return Save.lambda8();
            case 28: return Save.lambda9();
            case 29: return Save.lambda10();
            case 31: return Save.lambda11();
            case 32: return Save.lambda12();
            case 33: return Save.lambda13();
            case 34: return Save.lambda14();
            case 35: return Save.lambda15();
            case 36: return Save.lambda16();
            case 37: return $main.Lock$Click();
            case 38: return Save.lambda17();
            case 39: return Save.lambda18();
            case 40: return Save.lambda19();
            case 41: return Save.lambda20();
            case 42: return $main.Both$Click();
            case 43: return Save.lambda21();
            case 44: return Save.lambda22();
            case 45: return Save.lambda23();
            case 46: return Save.lambda24();
            case 47: return $main.Home$Click();
            case 48: return Save.lambda25();
            case 49: return Save.lambda26();
            case 50: return Save.lambda27();
            case 51: return Save.lambda28();
            case 52: return $main.Downloadbtn$Click();
            case 53: return Save.lambda29();
            case 54: return Save.lambda30();
            case 55: return Save.lambda31();
            case 56: return Save.lambda32();
            case 57: return $main.Setwallbtn$Click();
            case 58: return Save.lambda33();
            case 59: return Save.lambda34();
            case 60: return Save.lambda35();
            case 61: return Save.lambda36();
            // Selector 62 is not listed because it takes three arguments and is handled in apply3.
            // Selectors 19, 30 and 74 are likewise handled in the methods for their arities.
            case 63: return Save.lambda37();
            case 64: return Save.lambda38();
            case 65: return Save.lambda39();
            case 66: return Save.lambda40();
            case 67: return Save.lambda41();
            case 68: return Save.lambda42();
            case 69: return Save.lambda43();
            case 70: return Save.lambda44();
            case 71: return Save.lambda45();
            case 72: return Save.lambda46();
            case 73: return $main.Clock1$Timer();
            case 75: return Save.lambda47();
            case 76: return Save.lambda48();
            default: return super.apply0(proc);
        }
    }

    /**
     * With no arguments to check, a call is accepted by recording proc and pc = 0. The selectors
     * here must match those in apply0, or the call reaches super.match0 or super.apply0.
     */
    @Override
    public int match0(ModuleMethod proc, CallContext ctx) {
        switch (proc.selector) {
            case 17: ctx.proc = proc; ctx.pc = 0; return 0;
            case 18: ctx.proc = proc; ctx.pc = 0; return 0;
            case 20: ctx.proc = proc; ctx.pc = 0; return 0;
            case 21: ctx.proc = proc; ctx.pc = 0; return 0;
            case 22: ctx.proc = proc; ctx.pc = 0; return 0;
            case 23: ctx.proc = proc; ctx.pc = 0; return 0;
            case 24: ctx.proc = proc; ctx.pc = 0; return 0;
            case 25: ctx.proc = proc; ctx.pc = 0; return 0;
            case 26: ctx.proc = proc; ctx.pc = 0; return 0;
            case 27: ctx.proc = proc; ctx.pc = 0; return 0;
            case 28: ctx.proc = proc; ctx.pc = 0; return 0;
            case 29: ctx.proc = proc; ctx.pc = 0; return 0;
            case 31: ctx.proc = proc; ctx.pc = 0; return 0;
            case 32: ctx.proc = proc; ctx.pc = 0; return 0;
            case 33: ctx.proc = proc; ctx.pc = 0; return 0;
            case 34: ctx.proc = proc; ctx.pc = 0; return 0;
            case 35: ctx.proc = proc; ctx.pc = 0; return 0;
            case 36: ctx.proc = proc; ctx.pc = 0; return 0;
            case 37: ctx.proc = proc; ctx.pc = 0; return 0;
            case 38: ctx.proc = proc; ctx.pc = 0; return 0;
            case 39: ctx.proc = proc; ctx.pc = 0; return 0;
            case 40: ctx.proc = proc; ctx.pc = 0; return 0;
            case 41: ctx.proc = proc; ctx.pc = 0; return 0;
            case 42: ctx.proc = proc; ctx.pc = 0; return 0;
            case 43: ctx.proc = proc; ctx.pc = 0; return 0;
            case 44: ctx.proc = proc; ctx.pc = 0; return 0;
            case 45: ctx.proc = proc; ctx.pc = 0; return 0;
            case 46: ctx.proc = proc; ctx.pc = 0; return 0;
            case 47: ctx.proc = proc; ctx.pc = 0; return 0;
            case 48: ctx.proc = proc; ctx.pc = 0; return 0;
            case 49: ctx.proc = proc; ctx.pc = 0; return 0;
            case 50: ctx.proc = proc; ctx.pc = 0; return 0;
            case 51: ctx.proc = proc; ctx.pc = 0; return 0;
            case 52: ctx.proc = proc; ctx.pc = 0; return 0;
            case 53: ctx.proc = proc; ctx.pc = 0; return 0;
            case 54: ctx.proc = proc; ctx.pc = 0; return 0;
            case 55: ctx.proc = proc; ctx.pc = 0; return 0;
            case 56: ctx.proc = proc; ctx.pc = 0; return 0;
            case 57: ctx.proc = proc; ctx.pc = 0; return 0;
            case 58: ctx.proc = proc; ctx.pc = 0; return 0;
            case 59: ctx.proc = proc; ctx.pc = 0; return 0;
            case 60: ctx.proc = proc; ctx.pc = 0; return 0;
            case 61: ctx.proc = proc; ctx.pc = 0; return 0;
            case 63: ctx.proc = proc; ctx.pc = 0; return 0;
            case 64: ctx.proc = proc; ctx.pc = 0; return 0;
            case 65: ctx.proc = proc; ctx.pc = 0; return 0;
            case 66: ctx.proc = proc; ctx.pc = 0; return 0;
            case 67: ctx.proc = proc; ctx.pc = 0; return 0;
            case 68: ctx.proc = proc; ctx.pc = 0; return 0;
            case 69: ctx.proc = proc; ctx.pc = 0; return 0;
            case 70: ctx.proc = proc; ctx.pc = 0; return 0;
            case 71: ctx.proc = proc; ctx.pc = 0; return 0;
            case 72: ctx.proc = proc; ctx.pc = 0; return 0;
            case 73: ctx.proc = proc; ctx.pc = 0; return 0;
            case 75: ctx.proc = proc; ctx.pc = 0; return 0;
            case 76: ctx.proc = proc; ctx.pc = 0; return 0;
            default: return super.match0(proc, ctx);
        }
    }

    /**
     * Selector 62 is the only three-argument procedure, so a single test replaces a switch.
     */
    @Override
    public Object apply3(ModuleMethod proc, Object arg1, Object arg2, Object arg3) throws Throwable {
        if (proc.selector == 62) {
            return $main.Download1$DownloadComplete(arg1, arg2, arg3);
        }
        return super.apply3(proc, arg1, arg2, arg3);
    }

    /**
     * The test is inverted so that every other selector is handed to the superclass first, and the
     * accepted case fills three slots with pc = 3.
     */
    @Override
    public int match3(ModuleMethod proc, Object arg1, Object arg2, Object arg3, CallContext ctx) {
        if (proc.selector != 62) {
            return super.match3(proc, arg1, arg2, arg3, ctx);
        }
        ctx.value1 = arg1; ctx.value2 = arg2; ctx.value3 = arg3; ctx.proc = proc; ctx.pc = 3; return 0;
    }

    // Rethrows any throwable unchecked, so callers need not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is erased at runtime, so the cast does nothing and th is thrown unchanged. The
        // RuntimeException return type exists only so callers can write throw rethrow(th) and the
        // compiler sees that branch end.
        throw (T) th;
    }
}
