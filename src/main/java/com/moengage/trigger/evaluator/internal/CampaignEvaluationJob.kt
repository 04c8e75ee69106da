/*
 * Reads the campaign id and module from the job's extras. It then asks each instance's campaign
 * handler, taken from StorageProvider, to evaluate the has-not-executed campaign, calling every
 * handler directly inside onStartJob.
 */
package com.moengage.trigger.evaluator.internal

import android.app.job.JobParameters
import android.app.job.JobService
import campaign.trigger.StorageProvider
import campaign.trigger.model.TriggerPoint
import core.internal.SdkInstanceManager
import evaluator.Module

/**
 * The job a campaign handler schedules for a path with a "has not executed" event: when the wait
 * time is over, the campaign (extras campaign_id, campaign_module) is evaluated again from the
 * scheduled job, in every instance that holds it.
 */
class CampaignEvaluationJob : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val campaignId = params.extras.getString("campaign_id") ?: return false
        // The module extra is matched against each Module's toString; a missing or unknown value
        // ends the job without any evaluation.
        val module = Module.entries.firstOrNull { it.toString() == params.extras.getString("campaign_module") }
            ?: return false
        for (sdkInstance in SdkInstanceManager.instanceMap.values) {
            StorageProvider.getCampaignHandler(applicationContext, sdkInstance, module)
                .evaluateHasNotExecutedCampaign(campaignId, TriggerPoint.SCHEDULED_JOB)
        }
        // False, since the calls above have all been made before returning, so no jobFinished call
        // follows.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false
}
