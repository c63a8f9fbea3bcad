/*
 * Concrete list type for BankCredential entries, with no added behaviour.
 */
package de.synomex.kuendigungsmaschine.data.models;

import java.util.ArrayList;

public class BankCredentialList extends ArrayList<BankCredential> {
}
