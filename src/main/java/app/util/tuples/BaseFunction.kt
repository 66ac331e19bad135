package app.util.tuples

/**
 * The common type of the app.function FunctionN interfaces; R is the result type.
 */
interface BaseFunction<out R>
