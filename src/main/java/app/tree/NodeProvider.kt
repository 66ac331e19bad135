/*
 * Single-method interface that supplies the root node of a tree.
 */
package app.tree

fun interface NodeProvider {
    fun root(): TreeNode
}
