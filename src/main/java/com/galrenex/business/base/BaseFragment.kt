/*
 * Base fragment that finds its view-model class and view-binding class by reflection on the
 * generic type arguments of the concrete subclass's declaration.
 */
package com.galrenex.business.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.log.Logger2
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<T : ViewBinding, UiState : MviState, UiIntent : MviAction, VM : BaseViewModel<UiState, UiIntent>> :
    QuecBaseVMFragment<T, VM>() {
    val viewModel2: BaseViewModel<UiState, UiIntent> get() = viewModel

    /**
     * Index 3 is the VM argument. This works only when the concrete fragment extends BaseFragment
     * directly with class types as arguments; otherwise a cast here fails.
     */
    override fun getViewModelClass(): Class<VM> {
        @Suppress("UNCHECKED_CAST")
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[3] as Class<VM>
    }

    @Suppress("UNCHECKED_CAST")
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T {
        // 获取第一个泛型类型，即 ViewBinding 的子类型
        val type =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.first() as Class<*>
        // Calls the binding class's static inflate(LayoutInflater). Any reflection failure is
        // logged and rethrown as IllegalArgumentException.
        return try {
            val method = type.getMethod("inflate", LayoutInflater::class.java)
            method.invoke(null, layoutInflater) as T
        } catch (e: Exception) {
            Logger2.error(toString(), "create viewBinding error $e")
            throw IllegalArgumentException("create viewBinding error")
        }
    }
}
