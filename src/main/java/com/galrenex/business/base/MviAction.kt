/*
 * Declares an empty marker interface with no members; no behavior is defined here.
 */
package com.galrenex.business.base

interface MviAction
