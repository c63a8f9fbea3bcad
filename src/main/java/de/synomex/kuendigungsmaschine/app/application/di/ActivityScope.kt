/*
 * A Dagger scope: a binding marked with it is kept once for each component that carries the same
 * mark.
 */
package de.synomex.kuendigungsmaschine.app.application.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
