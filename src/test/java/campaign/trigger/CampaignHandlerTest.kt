/*
 * Takes a campaign with a "has not" trigger through the handler of one SDK instance. The campaign
 * is registered and its primary event reported, and the test checks that this only schedules a
 * JobScheduler job instead of firing the campaign. The job is then run by hand through
 * CampaignEvaluationJob, with parameters rebuilt by reflection. Afterwards the campaign is listed
 * as triggered and its stored path is reset. Between steps, the instance's task handler is drained
 * so the asynchronous work is done before each assertion.
 */
package campaign.trigger

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.PersistableBundle
import com.moengage.trigger.evaluator.internal.CampaignEvaluationJob
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import core.internal.SdkInstanceManager
import evaluator.Module
import initialization.InitConfig
import model.CampaignData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.Event

@RunWith(RobolectricTestRunner::class)
class CampaignHandlerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    // add_to_cart, then no purchase within 60 s.
    private val trigger = JSONObject(
        """{"primary_condition":{"included_filters":{"filters":[{"action_name":"add_to_cart"}]}},
           "trigger_wait_time":{"wait_period":60},
           "secondary_condition":{"included_filters":{"filter_operator":"and","filters":[
             {"action_name":"purchase","executed":false}]}}}"""
    )

    /**
     * Waits on four empty tasks in turn. When tasks run in submission order, work queued before
     * each one gets its turn first, including work queued by earlier tasks.
     */
    private fun idle(sdkInstance: SdkInstance) = repeat(4) { sdkInstance.taskHandler.submit {}.get() }

    /** JobParameters has no public constructor: the hidden one, with the job id and extras filled in. */
    private fun jobParameters(jobId: Int, extras: PersistableBundle): JobParameters {
        // Takes the constructor with the most parameters and fills each one by type: the job id
        // for ints, false for booleans, the extras for a PersistableBundle and null for anything
        // else. Every int parameter therefore gets the job id.
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map {
            when (it) {
                Int::class.javaPrimitiveType -> jobId
                Boolean::class.javaPrimitiveType -> false
                PersistableBundle::class.java -> extras
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }

    @Test
    fun hasNotCampaignFiresFromItsScheduledJobWhenTheEventStaysAway() {
        val sdkInstance = SdkInstance(InstanceMeta("trg-handler", false), InitConfig("trg-handler"), RemoteConfig.defaultConfig())
        SdkInstanceManager.addInstanceIfPossible(sdkInstance)
        val handler = StorageProvider.getCampaignHandler(context, sdkInstance, Module.IN_APP)

        // The expiry is one day ahead (86 400 000 ms), so the campaign stays live for the whole
        // test.
        handler.updateCampaignsForEvaluation(listOf(CampaignData("c1", trigger, System.currentTimeMillis() + 86_400_000L)))
        idle(sdkInstance)
        handler.onEventPerformed(Event("add_to_cart", JSONObject().put("sku", "x1")))
        idle(sdkInstance)

        // The primary event alone does not fire the campaign: it schedules the "has not" job.
        val cache = StorageProvider.getCampaignRepository(sdkInstance)
        assertTrue(cache.getTriggeredCampaigns(Module.IN_APP).isEmpty())
        val job = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(95000)!!
        // The trigger's wait_period of 60 becomes a 60 000 ms minimum latency, so the wait period
        // is counted in seconds.
        assertEquals(60_000L, job.minLatencyMillis)
        assertEquals("c1", job.extras.getString("campaign_id"))
        // The stored path records the same job id, 95000, which ties it to the pending job.
        assertEquals(95000, StorageProvider.getLocalStorage(context, sdkInstance).getAllCampaignPaths(Module.IN_APP).single().jobId)

        // The latency is not waited out: the service is built and onStartJob is called directly
        // with the pending job's id and extras.
        Robolectric.buildService(CampaignEvaluationJob::class.java).create().get()
            .onStartJob(jobParameters(job.id, job.extras))
        idle(sdkInstance)

        assertEquals("add_to_cart", cache.getTriggeredCampaigns(Module.IN_APP)["c1"]!!.name)
        // The fired path starts over: no job, nothing matched.
        val stored = StorageProvider.getLocalStorage(context, sdkInstance).getAllCampaignPaths(Module.IN_APP).single()
        // A jobId of -1 marks a path with no scheduled job.
        assertEquals(-1, stored.jobId)
        assertTrue(stored.pathNodes.none { it.matched })
    }
}
