/*
 * Mutable holder for settings text fields and tag and item lists, all starting empty.
 */
package app.settings

class SettingsHolder {
    var title: String = ""
    var summary: String = ""
    var tags: Array<String> = emptyArray()
    var items: Array<String> = emptyArray()
    var description: String = ""
    var url: String = ""
}
