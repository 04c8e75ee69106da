/*
 * Holds one SDK instance and passes it to a new ComponentFactory on each call, which builds a
 * PushComponent from the notification metadata.
 */
package app.richpush

import android.content.Context
import app.action.MetaData
import app.action.PushComponent
import core.SdkInstance
import factory.ComponentFactory

class SdkInstanceComponents(private val sdkInstance: SdkInstance) {
    fun createComponent(context: Context, metaData: MetaData): PushComponent {
        return ComponentFactory().build(context, metaData, sdkInstance)
    }
}
