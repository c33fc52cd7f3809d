/*
 * Result of SDK initialization: success, or fail with no details.
 */
package com.renlara.internal.interfaces;

public interface InitCallBack {
    void success();
    void fail();
}
