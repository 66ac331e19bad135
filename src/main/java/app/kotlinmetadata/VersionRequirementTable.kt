/*
 * Wraps the version requirements read from a metadata table, sharing one empty instance for tables
 * with no entries.
 */
package app.kotlinmetadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class VersionRequirementTable private constructor(
    private val requirements: List<ProtoBuf.VersionRequirement>
) {

    companion object {
        private val EMPTY = VersionRequirementTable(emptyList())

        val empty: VersionRequirementTable
            get() = EMPTY

        fun fromTable(table: ProtoBuf.VersionRequirementTable): VersionRequirementTable {
            // A zero count returns that shared instance instead of building a new wrapper.
            return if (table.requirementCount == 0) empty else VersionRequirementTable(table.requirementList)
        }
    }

}
