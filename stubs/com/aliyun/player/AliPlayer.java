// Stand-in for Aliyun player's AliPlayer: the player type AliPlayerFactory creates.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
