/*
 * Holds two encrypted strings, a binding code and data, both null by default.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecRandomDataEncryptionModel(
    //公钥加密之后的绑定码
    var bindingCodeEncryption: String? = null,
    //公钥加密之后的数据
    var dataEncryption: String? = null
): QuecBaseModel
