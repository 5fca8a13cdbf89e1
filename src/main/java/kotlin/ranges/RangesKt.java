/*
 * Forwards Kotlin range helpers for clamping values and building integer ranges and progressions
 * to RangesKt___RangesKt, adding no logic of its own.
 */
package kotlin.ranges;

public abstract class RangesKt extends RangesKt___RangesKt {
    /**
     * Returns the larger of the two values, so coerceAtLeast(3, 5) gives 5 and coerceAtLeast(7, 5)
     * gives 7.
     */
    public static int coerceAtLeast(int value, int minimum) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimum);
    }

    public static long coerceAtLeast(long value, long minimum) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimum);
    }

    public static float coerceAtLeast(float value, float minimum) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimum);
    }

    /**
     * Returns the smaller of the two values, so coerceAtMost(7, 5) gives 5.
     */
    public static int coerceAtMost(int value, int maximum) {
        return RangesKt___RangesKt.coerceAtMost(value, maximum);
    }

    public static long coerceAtMost(long value, long maximum) {
        return RangesKt___RangesKt.coerceAtMost(value, maximum);
    }

    public static float coerceAtMost(float value, float maximum) {
        return RangesKt___RangesKt.coerceAtMost(value, maximum);
    }

    /**
     * Clamps value into minimum..maximum, so coerceIn(12, 0, 10) gives 10; Kotlin throws
     * IllegalArgumentException when minimum is greater than maximum.
     */
    public static int coerceIn(int value, int minimum, int maximum) {
        return RangesKt___RangesKt.coerceIn(value, minimum, maximum);
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        return RangesKt___RangesKt.coerceIn(value, minimum, maximum);
    }

    /**
     * The end is excluded, so until(0, 3) yields 0, 1, 2 and until(3, 3) is empty.
     */
    public static IntRange until(int from, int to) {
        return RangesKt___RangesKt.until(from, to);
    }

    /**
     * Counts down and includes both ends, so downTo(3, 0) yields 3, 2, 1, 0.
     */
    public static IntProgression downTo(int from, int to) {
        return RangesKt___RangesKt.downTo(from, to);
    }

    /**
     * step must be positive, and the direction comes from the progression; step(downTo(10, 0), 3)
     * yields 10, 7, 4, 1.
     */
    public static IntProgression step(IntProgression progression, int step) {
        return RangesKt___RangesKt.step(progression, step);
    }
}
