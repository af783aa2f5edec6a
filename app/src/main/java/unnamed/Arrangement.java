package unnamed;

import androidx.core.math.MathUtils;

/**
 * One candidate way to split the length f6 among small, medium and large items. The cost weighs by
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

    public Arrangement(int n, float f, float f2, float f3, int n2, float f4, int n3, float f5, int n4, float f6) {
        this.priority = n;
        this.smallSize = MathUtils.clamp(f, f2, f3);
        this.smallCount = n2;
        this.mediumSize = f4;
        this.mediumCount = n3;
        this.largeSize = f5;
        this.largeCount = n4;
        float f7 = this.smallSize;
        // f8 is the leftover length after every item takes its requested size.
        float f8 = f6 - ((float)n2 * f7 + ((float)n3 * f4 + (float)n4 * f5));
        // Leftover is spread evenly over the small items, staying within f2 and f3. Example: size
        // 10, f3 12, two items, leftover 6 gives min(3, 2), so size 12.
        if (n2 > 0 && f8 > 0.0f) {
            float f9 = f7 + Math.min(f8 / (float)n2, f3 - f7);
            this.smallSize = f9;
        } else if (n2 > 0 && f8 < 0.0f) {
            float f10 = f7 + Math.max(f8 / (float)n2, f2 - f7);
            this.smallSize = f10;
        }
        if (this.smallCount <= 0) {
            this.smallSize = 0.0f;
        }
        float f11 = this.mediumCount;
        float f12 = this.smallSize;
        // Medium items count as half small, half large, so the items fill f6 exactly. Example: f6
        // 100, two small at 10, two medium, one large gives large 35 and medium 22.5.
        float f13 = f6 - ((float)this.smallCount + f11 / 2.0f) * (this.smallCount > 0 ? f12 : 0.0f);
        float f14 = f11 / 2.0f + (float)n4;
        this.largeSize = f13 / f14;
        this.mediumSize = (this.smallSize + this.largeSize) / 2.0f;
        // move part of the gap to the requested large size into the medium items, at most a tenth of their total size
        if (this.mediumCount > 0 && this.largeSize != f5) {
            // Medium items lose exactly what large items gain, so the total length does not
            // change.
            float f15 = (f5 - this.largeSize) * (float)n4;
            float f16 = Math.min(Math.abs(f15), this.mediumSize * 0.1f * (float)this.mediumCount);
            if (f15 > 0.0f) {
                this.mediumSize -= f16 / (float)this.mediumCount;
                this.largeSize += f16 / (float)n4;
            } else {
                this.mediumSize += f16 / (float)this.mediumCount;
                this.largeSize -= f16 / (float)n4;
            }
        }
        this.cost = this.computeCost(f5);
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
        float f = (float)this.priority * Math.abs(targetLargeSize - this.largeSize);
        return f;
    }

    /**
     * Tries every count combination, large counts outermost. Priorities are numbered 1, 2, 3 in
     * that order. The first lowest cost is kept, a zero cost returns at once, and an empty array
     * gives null.
     */
    public static Arrangement a(float f, float f2, float f3, float f4, int[] nArray, float f5, int[] nArray2, float f6, int[] nArray3) {
        Arrangement arrangement = null;
        int n = 1;
        for (int n2 : nArray3) {
            for (int n3 : nArray2) {
                for (int n4 : nArray) {
                    Arrangement arrangement2 = new Arrangement(n++, f2, f3, f4, n4, f5, n3, f6, n2, f);
                    float f7 = arrangement2.cost;
                    if (arrangement == null || f7 < arrangement.cost) {
                        if (f7 == 0.0f) {
                            return arrangement2;
                        }
                        arrangement = arrangement2;
                    }
                }
            }
        }
        return arrangement;
    }

    @Override
    public final String toString() {
        int n = this.priority;
        int n2 = this.smallCount;
        float f = this.smallSize;
        int n3 = this.mediumCount;
        float f2 = this.mediumSize;
        int n4 = this.largeCount;
        float f3 = this.largeSize;
        float f4 = this.cost;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Arrangement [priority=").append(n).append(", smallCount=").append(n2);
        stringBuilder.append(", smallSize=").append(f);
        stringBuilder.append(", mediumCount=").append(n3);
        stringBuilder.append(", mediumSize=").append(f2);
        stringBuilder.append(", largeCount=").append(n4).append(", largeSize=").append(f3);
        stringBuilder.append(", cost=").append(f4).append("]");
        return stringBuilder.toString();
    }
}
