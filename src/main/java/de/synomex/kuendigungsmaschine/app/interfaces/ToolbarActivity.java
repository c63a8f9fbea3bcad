package de.synomex.kuendigungsmaschine.app.interfaces;

import androidx.appcompat.widget.Toolbar;

/**
 * Interface to control Toolbar visibility
 */
public interface ToolbarActivity {

	Toolbar getToolbar();

	void showToolbar();

	void hideToolbar();
}
