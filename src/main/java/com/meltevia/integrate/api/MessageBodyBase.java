/*
 * Empty marker interface that declares no methods; implementers only gain the type.
 */
package com.meltevia.integrate.api;

public interface MessageBodyBase {
}
