/*
 * Two location kinds: a package or a classifier.
 */
package location;

public enum LocationType {
    PACKAGE,
    CLASSIFIER
}
