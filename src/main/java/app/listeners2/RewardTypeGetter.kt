/*
 * Function value returning a quest reward's type, usable as a selector.
 */
package app.listeners2

import com.renvirex.flymegoprotos.TelmeLioProtobuf

val RewardTypeGetter = { reward: TelmeLioProtobuf.PokestopQuestReward ->
    reward.rewardType
}
