/*
 * Top-level helpers for ViewModelProvider.Factory, exposed to Java under the class name set here:
 * one builds a factory from initializers, and the extras overload of create passes to the
 * single-argument one, which always throws.
 */
@file:JvmName("ViewModelProviderFactoryDefaults")

package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

fun from(vararg initializers: ViewModelInitializer<*>): ViewModelProvider.Factory =
    ViewModelProvider.Factory.from(*initializers)

fun <T : ViewModel> ViewModelProvider.Factory.create(modelClass: Class<T>,
                                                      extras: CreationExtras): T {
    // The extras are dropped, and the call goes to the single-argument create.
    return create(modelClass)
}

fun <T : ViewModel> ViewModelProvider.Factory.create(modelClass: Class<T>): T {
    throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method.")
}
