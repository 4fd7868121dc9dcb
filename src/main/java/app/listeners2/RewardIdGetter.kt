/*
 * Function value returning a quest reward's id, usable as a selector.
 */
package app.listeners2

import com.renvirex.flymegoprotos.TelmeLioProtobuf

val RewardIdGetter = { reward: TelmeLioProtobuf.PokestopQuestReward ->
    reward.rewardId
}
