/*
 * A named message that sendSignal passes between entity scripts, carrying optional arrays of
 * booleans, floats, ints and strings. Each setter stores the varargs array itself, and any array
 * that is never set stays null.
 */
package pl.seldetro.scpMobileBreach.engine.system.script;

public class Signal {
    public boolean[] boolArgs;
    public float[] floatArgs;
    public int[] intArgs;
    public String[] strArgs;
    public String name;

    public Signal() {}

    public Signal(String name) {
        this.name = name;
    }

    public void setStrArgs(String... strArgs) {
        this.strArgs = strArgs;
    }

    public void setIntArgs(int... intArgs) {
        this.intArgs = intArgs;
    }

    public void setFloatArgs(float... floatArgs) {
        this.floatArgs = floatArgs;
    }

    public void setBoolArgs(boolean... boolArgs) {
        this.boolArgs = boolArgs;
    }
}
