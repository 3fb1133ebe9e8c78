/*
 * Declares an empty interface with no constants or methods.
 */
package com.valdanix.common.protocol.protocol;

public interface ErrorMsg {
}
