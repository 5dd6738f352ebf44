/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.norlavo.work.fragment;

public interface ItemCallback {

	
}
