/*
 * Pairs a name with a single typed value: each constructor stores the name and just one of four
 * boxed value fields, leaving the other three null. Callers read the getter matching the type used
 * at construction, and with no setters the contents stay fixed.
 */
package pl.seldetro.scpMobileBreach.game.utils;

public class EntityFilter {
    private String valueName;
    private Boolean booleanValue;
    private Float floatValue;
    private Integer intValue;
    private String stringValue;

    /**
     * A bare null second argument fits all four overloads, so it needs a cast.
     */
    public EntityFilter(String valueName, Integer intValue) {
        this.valueName = valueName;
        this.intValue = intValue;
    }

    public EntityFilter(String valueName, String stringValue) {
        this.valueName = valueName;
        this.stringValue = stringValue;
    }

    public EntityFilter(String valueName, Float floatValue) {
        this.valueName = valueName;
        this.floatValue = floatValue;
    }

    public EntityFilter(String valueName, Boolean booleanValue) {
        this.valueName = valueName;
        this.booleanValue = booleanValue;
    }

    public String getValueName() {
        return valueName;
    }

    public Integer getIntValue() {
        return intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public Float getFloatValue() {
        return floatValue;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }
}
