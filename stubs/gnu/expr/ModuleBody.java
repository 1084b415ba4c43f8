// Stand-in for Kawa's gnu.expr.ModuleBody: the members that Save$frame overrides and calls.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleBody {
    // Refuses the number of arguments: it is not of the form -786432 + N.
    static final int NO_MATCH = -1;

    public Object apply0(ModuleMethod proc) throws Throwable { throw wrongArguments(proc); }
    public Object apply1(ModuleMethod proc, Object arg1) { throw wrongArguments(proc); }
    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) { throw wrongArguments(proc); }
    public Object apply3(ModuleMethod proc, Object arg1, Object arg2, Object arg3) throws Throwable { throw wrongArguments(proc); }
    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) { throw wrongArguments(proc); }

    /**
     * Each matchN here returns a fixed -1, whereas Kawa's defaults derive a code from the method's
     * declared argument counts.
     */
    public int match0(ModuleMethod proc, CallContext ctx) { return NO_MATCH; }
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) { return NO_MATCH; }
    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) { return NO_MATCH; }
    public int match3(ModuleMethod proc, Object arg1, Object arg2, Object arg3, CallContext ctx) { return NO_MATCH; }
    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) { return NO_MATCH; }

    static IllegalArgumentException wrongArguments(ModuleMethod proc) {
        // Kawa reports a wrong count with its WrongArguments exception; this stub throws
        // IllegalArgumentException.
        return new IllegalArgumentException("wrong number of arguments to '" + proc.name + "'");
    }

    // Runs the call that a matchN accepted, with the arguments it kept in ctx.
    public Object apply(CallContext ctx) throws Throwable {
        switch (ctx.pc) {
            case 0: return apply0(ctx.proc);
            case 1: return apply1(ctx.proc, ctx.value1);
            case 2: return apply2(ctx.proc, ctx.value1, ctx.value2);
            case 3: return apply3(ctx.proc, ctx.value1, ctx.value2, ctx.value3);
            default: return apply4(ctx.proc, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        }
    }
}
