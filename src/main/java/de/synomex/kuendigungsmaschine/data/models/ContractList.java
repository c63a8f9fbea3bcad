/*
 * Concrete list type for Contract objects, with a fixed serialization version id.
 */
package de.synomex.kuendigungsmaschine.data.models;

import java.util.ArrayList;

public class ContractList extends ArrayList<Contract> {

	private static final long serialVersionUID = 8192333539004718470L;

}
