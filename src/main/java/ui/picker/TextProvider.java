/*
 * Supplies a string on demand; the call takes no arguments.
 */
package ui.picker;

public interface TextProvider {

    String provideText();

}
