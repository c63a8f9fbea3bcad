/*
 * Lets callers set a title on the implementing activity.
 */
package de.synomex.kuendigungsmaschine.app.interfaces;

public interface TitleActivity {

	void setTitle(CharSequence title);
}
