/*
 * Ranks request urgency in four levels, from LOW up to IMMEDIATE.
 */
package androidnetworking;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
