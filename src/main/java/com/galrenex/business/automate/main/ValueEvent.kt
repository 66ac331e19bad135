/*
 * Generic intent that wraps a value of any type T.
 */
package com.galrenex.business.automate.main

class ValueEvent<T>(val event: T) : AutoIntent()
