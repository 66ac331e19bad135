/*
 * Contract for turning a JSON array into a mutable list of non-null items.
 */
package parser

import org.json.JSONArray

interface JsonListParser<T : Any> {
    fun parseList(objectJson: JSONArray): MutableList<T>
}
