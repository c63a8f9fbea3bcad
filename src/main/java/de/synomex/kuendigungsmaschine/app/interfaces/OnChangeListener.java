/*
 * Single-method callback for a change, carrying no details about it.
 */
package de.synomex.kuendigungsmaschine.app.interfaces;

public interface OnChangeListener {
	public void onChange();
}
