/*
 * Tree node that carries an expand flag, which starts as true.
 */
package app.tree

abstract class ExpandableNode : TreeNode() {
    var expand: Boolean = true
}
