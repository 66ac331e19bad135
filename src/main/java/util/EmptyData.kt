package util

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * The answer of a call whose reply carries no data: success is all the caller learns.
 */
object EmptyData : QuecBaseModel
