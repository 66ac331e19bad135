/*
 * Checked exception that carries an IllegalAccessException as its cause.
 */
package app.reflect

class ReflectAccessException(cause: IllegalAccessException) : Exception(cause) {
}
