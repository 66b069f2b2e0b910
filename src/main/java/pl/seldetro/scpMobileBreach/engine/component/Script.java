/*
 * Serializable store of an entity's script name plus its variables, one map per value type, each
 * keyed by variable name. The maps are final and the getters return them directly, so scripts read
 * and write variables in place and no setter exists. Since every key and value type here is
 * serializable, the variables are saved along with the scene that holds the component.
 */
package pl.seldetro.scpMobileBreach.engine.component;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The name of the script an entity runs and the entity's script variables. Values may be null.
 */
public class Script implements Serializable {

    private String name;
    /**
     * The same key may appear in several maps at once, since each value type has its own
     * namespace.
     */
    private final HashMap<String, Boolean> booleans = new HashMap<>();
    private final HashMap<String, Integer> integers = new HashMap<>();
    private final HashMap<String, Float> floats = new HashMap<>();
    private final HashMap<String, String> strings = new HashMap<>();
    private final HashMap<String, ArrayList<Boolean>> booleanArrays = new HashMap<>();
    private final HashMap<String, ArrayList<Integer>> integerArrays = new HashMap<>();
    private final HashMap<String, ArrayList<Float>> floatArrays = new HashMap<>();
    private final HashMap<String, ArrayList<String>> stringArrays = new HashMap<>();

    /**
     * The name is stored as given, without any check, and all the variable maps start empty.
     */
    public Script(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Swapping the name changes which script the entity runs while keeping all the variables
     * already stored.
     */
    public void setName(String name) {
        this.name = name;
    }

    public HashMap<String, Boolean> getBooleans() {
        return booleans;
    }

    public HashMap<String, Integer> getIntegers() {
        return integers;
    }

    public HashMap<String, Float> getFloats() {
        return floats;
    }

    public HashMap<String, String> getStrings() {
        return strings;
    }

    public HashMap<String, ArrayList<Boolean>> getBooleanArrays() {
        return booleanArrays;
    }

    public HashMap<String, ArrayList<Integer>> getIntegerArrays() {
        return integerArrays;
    }

    public HashMap<String, ArrayList<Float>> getFloatArrays() {
        return floatArrays;
    }

    public HashMap<String, ArrayList<String>> getStringArrays() {
        return stringArrays;
    }
}
