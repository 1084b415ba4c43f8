// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Checks a call with the module's matchN methods, then applies it; unlike Kawa, which hands longer
 * calls to matchN, this stub never tries to match calls with more than four arguments.
 */
public class ModuleMethod {
    final ModuleBody module;
    public final int selector;
    final String name;

    public ModuleMethod(ModuleBody module, int selector, String name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    // The module's matchN checks the call first; only a match runs it.
    public Object applyN(Object... args) throws Throwable {
        CallContext ctx = new CallContext();
        int match;
        switch (args.length) {
            case 0: match = module.match0(this, ctx); break;
            case 1: match = module.match1(this, args[0], ctx); break;
            case 2: match = module.match2(this, args[0], args[1], ctx); break;
            case 3: match = module.match3(this, args[0], args[1], args[2], ctx); break;
            case 4: match = module.match4(this, args[0], args[1], args[2], args[3], ctx); break;
            default: match = ModuleBody.NO_MATCH;
        }
        if (match == 0) return module.apply(ctx);
        int position = match + 786432;
        if (position >= 1 && position <= args.length) throw new WrongType(null, name, position, args[position - 1]);
        throw ModuleBody.wrongArguments(this);
    }
}
