/*
 * Single boolean query on whether the implementer handles its back stack.
 */
package de.synomex.kuendigungsmaschine.app.interfaces;

public interface SelfHandlingBackStack {
    boolean handlingBackStack();
}
