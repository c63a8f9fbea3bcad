/*
 * Concrete list type for Action objects, used by AppData's actions field.
 */
package de.synomex.kuendigungsmaschine.data.models;

import java.util.ArrayList;

public class ActionList extends ArrayList<Action> {
}
