/*
 * Declares callbacks for typed success data and a Unit-typed result.
 */
package app.callback

import com.galrenex.basic.common.entity.QuecResult

interface ResultCallback<T>{

    fun onSuccess(data : T)

    fun onResult(ble : QuecResult<Unit>)
}
