/*
 * Declares a nullable Settings property and a loadSettings call that takes an AppCompatActivity.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.interfaces

import androidx.appcompat.app.AppCompatActivity

import de.synomex.kuendigungsmaschine.data.models.Settings

interface SettingsHandler {

    var settings: Settings?

    fun loadSettings(activity: AppCompatActivity)

}
