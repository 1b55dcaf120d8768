/*
 * An empty interface with no members, so implementing it adds nothing.
 */
package com.dorrivan.android;

public interface AndroidInterfaces {
}
