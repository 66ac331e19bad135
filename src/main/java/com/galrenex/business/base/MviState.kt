/*
 * Declares an empty marker interface; the observe helpers require state types to implement it.
 */
package com.galrenex.business.base

interface MviState
