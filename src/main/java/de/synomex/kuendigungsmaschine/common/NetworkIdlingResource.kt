/*
 * Holds one shared Espresso counting resource named NETWORK, so tests can wait while requests are
 * running; increment and decrement calls are expected in pairs.
 */
package de.synomex.kuendigungsmaschine.common

import android.util.Log
import androidx.test.espresso.idling.CountingIdlingResource

object NetworkIdlingResource
{
    val countingIdlingResource = CountingIdlingResource("NETWORK")

    fun increment()
    {
        Log.d("Espresso","Incremeting Network Idling Ressource")
        countingIdlingResource.increment()
    }

    fun decrement()
    {
        Log.d("Espresso","Decrementing Network Idling Ressource")
        // This guard keeps the counter from going below zero, which CountingIdlingResource rejects
        // by throwing.
        if(!countingIdlingResource.isIdleNow)
        {
            countingIdlingResource.decrement()
        }

        if(countingIdlingResource.isIdleNow)
        {
            Log.d("Espresso","NetworkIdlingResource is idle now")
        }
    }
}
