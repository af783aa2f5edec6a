package unnamed;

import androidx.core.math.MathUtils;

/**
 * One candidate way to split totalLength among small, medium and large items. The cost weighs by
 * priority how far the large size lands from the requested one.
 */
public final class Arrangement {
    public final float cost;
    public final int largeCount;
    public final int priority;
    public int smallCount;
    public int mediumCount;
    public float smallSize;
    public float mediumSize;
    public float largeSize;

    public Arrangement(int priority, float requestedSmallSize, float minSmallSize, float maxSmallSize, int smallCount, float requestedMediumSize, int mediumCount, float targetLargeSize, int largeCount, float totalLength) {
        this.priority = priority;
        this.smallSize = MathUtils.clamp(requestedSmallSize, minSmallSize, maxSmallSize);
        this.smallCount = smallCount;
        this.mediumSize = requestedMediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = targetLargeSize;
        this.largeCount = largeCount;
        float clampedSmallSize = this.smallSize;
        // leftover is the length left after every item takes its requested size.
        float leftover = totalLength - ((float)smallCount * clampedSmallSize + ((float)mediumCount * requestedMediumSize + (float)largeCount * targetLargeSize));
        // Leftover is spread evenly over the small items, staying within minSmallSize and maxSmallSize. Example: size
        // 10, maxSmallSize 12, two items, leftover 6 gives min(3, 2), so size 12.
        if (smallCount > 0 && leftover > 0.0f) {
            float grownSmallSize = clampedSmallSize + Math.min(leftover / (float)smallCount, maxSmallSize - clampedSmallSize);
            this.smallSize = grownSmallSize;
        } else if (smallCount > 0 && leftover < 0.0f) {
            float shrunkSmallSize = clampedSmallSize + Math.max(leftover / (float)smallCount, minSmallSize - clampedSmallSize);
            this.smallSize = shrunkSmallSize;
        }
        if (this.smallCount <= 0) {
            this.smallSize = 0.0f;
        }
        float mediumCountAsFloat = this.mediumCount;
        float adjustedSmallSize = this.smallSize;
        // Medium items count as half small, half large, so the items fill totalLength exactly. Example: totalLength
        // 100, two small at 10, two medium, one large gives large 35 and medium 22.5.
        float lengthForLarge = totalLength - ((float)this.smallCount + mediumCountAsFloat / 2.0f) * (this.smallCount > 0 ? adjustedSmallSize : 0.0f);
        float largeSlots = mediumCountAsFloat / 2.0f + (float)largeCount;
        this.largeSize = lengthForLarge / largeSlots;
        this.mediumSize = (this.smallSize + this.largeSize) / 2.0f;
        // move part of the gap to the requested large size into the medium items, at most a tenth of their total size
        if (this.mediumCount > 0 && this.largeSize != targetLargeSize) {
            // Medium items lose exactly what large items gain, so the total length does not
            // change.
            float largeGap = (targetLargeSize - this.largeSize) * (float)largeCount;
            float shift = Math.min(Math.abs(largeGap), this.mediumSize * 0.1f * (float)this.mediumCount);
            if (largeGap > 0.0f) {
                this.mediumSize -= shift / (float)this.mediumCount;
                this.largeSize += shift / (float)largeCount;
            } else {
                this.mediumSize += shift / (float)this.mediumCount;
                this.largeSize -= shift / (float)largeCount;
            }
        }
        this.cost = this.computeCost(targetLargeSize);
    }

    /**
     * The sizes must strictly rise from small to medium to large for the groups present, otherwise
     * the cost is Float.MAX_VALUE.
     */
    private float computeCost(float targetLargeSize) {
        if (this.largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
            if (!(this.largeSize > this.mediumSize) || !(this.mediumSize > this.smallSize)) {
                return Float.MAX_VALUE;
            }
        } else if (this.largeCount > 0 && this.smallCount > 0 && !(this.largeSize > this.smallSize)) {
            return Float.MAX_VALUE;
        }
        float cost = (float)this.priority * Math.abs(targetLargeSize - this.largeSize);
        return cost;
    }

    /**
     * Tries every count combination, large counts outermost. Priorities are numbered 1, 2, 3 in
     * that order. The first lowest cost is kept, a zero cost returns at once, and an empty array
     * gives null.
     */
    public static Arrangement a(float totalLength, float requestedSmallSize, float minSmallSize, float maxSmallSize, int[] smallCounts, float mediumSize, int[] mediumCounts, float largeSize, int[] largeCounts) {
        Arrangement arrangement = null;
        int priority = 1;
        for (int largeCount : largeCounts) {
            for (int mediumCount : mediumCounts) {
                for (int smallCount : smallCounts) {
                    Arrangement candidate = new Arrangement(priority++, requestedSmallSize, minSmallSize, maxSmallSize, smallCount, mediumSize, mediumCount, largeSize, largeCount, totalLength);
                    float cost = candidate.cost;
                    if (arrangement == null || cost < arrangement.cost) {
                        if (cost == 0.0f) {
                            return candidate;
                        }
                        arrangement = candidate;
                    }
                }
            }
        }
        return arrangement;
    }

    @Override
    public final String toString() {
        int priority = this.priority;
        int smallCount = this.smallCount;
        float smallSize = this.smallSize;
        int mediumCount = this.mediumCount;
        float mediumSize = this.mediumSize;
        int largeCount = this.largeCount;
        float largeSize = this.largeSize;
        float cost = this.cost;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Arrangement [priority=").append(priority).append(", smallCount=").append(smallCount);
        stringBuilder.append(", smallSize=").append(smallSize);
        stringBuilder.append(", mediumCount=").append(mediumCount);
        stringBuilder.append(", mediumSize=").append(mediumSize);
        stringBuilder.append(", largeCount=").append(largeCount).append(", largeSize=").append(largeSize);
        stringBuilder.append(", cost=").append(cost).append("]");
        return stringBuilder.toString();
    }
}
