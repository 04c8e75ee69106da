/*
 * Total eligible reward and total reward value as ints; an absent key leaves 0.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rewards {

    @Expose
    @SerializedName("total_eligible_reward")
    public int eligibleReward;

    @Expose
    @SerializedName("total_reward_value")
    public int rewardTotal;

}
