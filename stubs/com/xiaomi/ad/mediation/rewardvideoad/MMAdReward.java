// Stand-in for the Xiaomi MiMo ad SDK (com.xiaomi.ad.mediation), which no public registry serves:
// the reward handed to onAdReward.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
