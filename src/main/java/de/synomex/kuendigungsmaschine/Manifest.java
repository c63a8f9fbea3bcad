/*
 * Defines one custom permission name as a string constant that code can reference.
 */
package de.synomex.kuendigungsmaschine;

public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE = "de.synomex.kuendigungsmaschine.permission.C2D_MESSAGE";
	}
}
