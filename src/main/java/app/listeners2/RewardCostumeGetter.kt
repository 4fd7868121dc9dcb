/*
 * Function value returning a quest reward's costume, usable as a selector.
 */
package app.listeners2

import com.renvirex.flymegoprotos.TelmeLioProtobuf

val RewardCostumeGetter = { reward: TelmeLioProtobuf.PokestopQuestReward ->
    reward.rewardCostume
}
