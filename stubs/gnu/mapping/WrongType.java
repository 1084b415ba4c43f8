// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException {
    public WrongType(ClassCastException cause, String procname, int number, Object arg) {
        super("argument " + number + " (" + arg + ") to '" + procname + "' has the wrong type", cause);
    }
}
