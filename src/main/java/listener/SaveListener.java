/*
 * value is typed Object, so each receiver must know its actual type.
 */
package listener;

/**
 * A value picked in an action popup: the value, its display name (BOOL/ENUM) and unit.
 */
public interface SaveListener {
    void onSave(Object value, String subName, String unit);
}
