/*
 * Function value returning a quest reward's amount, usable as a selector.
 */
package app.listeners2

import com.renvirex.flymegoprotos.TelmeLioProtobuf

val RewardAmountGetter = { reward: TelmeLioProtobuf.PokestopQuestReward ->
    reward.rewardAmount
}
