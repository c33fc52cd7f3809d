/*
 * Stand-in for the Kuaishou Turbo SDK's hook through which an app hands in its own OAID.
 */
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
