/*
 * Gives access to the display service that a session's bridges draw on.
 */
package com.obnonor.client;

import unnamed.ApplicationContext;

public interface ClientSession {
	ApplicationContext getDisplayService();
}
