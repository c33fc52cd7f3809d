/*
 * Stand-in for the Kuaishou Turbo SDK's listener that is told the OAID once it is known.
 */
package com.kwai.monitor.log;

public interface OAIDListener {
    void OnOAIDValid(String oaid);
}
