/*
 * Function value returning a quest reward's form, usable as a selector.
 */
package app.listeners2

import com.renvirex.flymegoprotos.TelmeLioProtobuf

val RewardFormGetter = { reward: TelmeLioProtobuf.PokestopQuestReward ->
    reward.rewardForm
}
