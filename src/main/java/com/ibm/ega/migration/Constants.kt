/*
 * Holds one compile-time text constant for the migration module.
 */
package com.ibm.ega.migration

object Constants {
    /**
     * The name marks this as a PKCS#1 default public key in Base64; nothing here parses it, and
     * const val inlines it into callers, so changing it needs recompiling them.
     */
    const val publicDefaultKeyPKCS1: String = "MIICCgKCAgEAo4YlpxaNwE49aGjlWvhEnHjiuGA4Gd6ueas5lZRXEQoRtLulvQVvknh7Aa0Bg/0P5XuV3AUkxWiq4tSiv+nbfEUTiQz7Fc9939vo/10QYaHso4q79dda9ABS7ZEcNPpd7Oeh9LpclFlwiaC9dOo/lzwticQEeG7RY+uyW2RQP+083KJfkKp12Y7jXARFIQvugQdoeWjyw617zgucUyxg40u49siTKBY3TrHAf7XNdeLFLbS7wdemfDLh08H3wptBWzND+0e6Hv7vCU/pkDdQL04aTPDz8ixpBtqgQr6a9HTAtciA+hYhsiceeFTGhkXsM2lA68ngYiGQMfX/pUGmEZdo5DOrHTVOu9NqW1yGqpm5D92Aae3iV2b057+2tsNgeYUIUR38+FxrZVezmg61UQePUz3z7nZtq139/+ov1JyqJrmFZL8/SEJLm+wLGfgqgzd7emc9ACosKhVFFOVn5B0Yrj7q02k6bE4x//SHmLh8SfcQN6cXsg2JsOtHgJzggpQRH+R3e0va3gwa2pJNaqUkx1O6yU8p4Df4IewZrsJCtDBbvO0r54lVp3tndhV0+oY4E81WAIsZXga85R+vRJM6HnqUYvuez/RAn/5mBUoLCngfMEYfPHyy5Y2Oyt7ZX3fVOhe0OGOjVOFexBbF1I5eX5BF6TqukpQl7iG+8YUCAwEAAQ=="
}
