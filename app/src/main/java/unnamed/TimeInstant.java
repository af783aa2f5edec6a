/*
 * Immutable instant made of seconds from the epoch plus nanoseconds, ordered and compared by
 * seconds then nanos. toString prints it as an ISO-8601 UTC string ending in Z. It floor-divides
 * the seconds into an epoch day and a second of day, then turns the day into year, month and day
 * with a calendar whose years start in March.
 */
package unnamed;

import java.io.Serializable;

public final class TimeInstant implements Comparable, Serializable {

    public final long seconds;
    /**
     * Not checked by the constructor; toString's fraction code expects a value from 0 to
     * 999999999.
     */
    public final int nanos;

    public static final TimeInstant MIN = new TimeInstant(-31557014167219200L, 0);
    public static final TimeInstant MAX = new TimeInstant(31556889864403199L, 999999999);

    public TimeInstant(long seconds, int nanos) {
        super();
        this.seconds = seconds;
        this.nanos = nanos;
        // Accepted seconds run from MIN.seconds to MAX.seconds inclusive.
        if (-31557014167219200L > seconds || seconds >= 31556889864403200L) {
            Preconditions.requireFailed("Instant exceeds minimum or maximum instant");
            throw null;
        }
    }

    @Override
    public int compareTo(Object other) {
        TimeInstant instant = (TimeInstant) other;
        instant.getClass();
        // Seconds decide first and nanos break ties, so (5, 1) sorts after (5, 0) and before (6,
        // 0).
        int result = ValueHelpers.compareLongs(this.seconds, instant.seconds);
        return result != 0 ? result : ValueHelpers.compareInts(this.nanos, instant.nanos);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof TimeInstant) {
                TimeInstant instant = (TimeInstant) other;
                if (this.seconds == instant.seconds && this.nanos == instant.nanos) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.seconds) + this.nanos * 51;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        long epochSeconds = this.seconds;
        long secondsPerDay = 86400;
        // Floor division and floor modulo by the length of a day.
        long epochDay = epochSeconds / secondsPerDay;
        // The signs differ and the division was inexact, so truncation toward zero gave one day
        // too many; for -1 the quotient 0 becomes -1.
        if (((long) 86400 ^ epochSeconds) < 0L && epochDay * secondsPerDay != epochSeconds) {
            --epochDay;
        }

        int remainder = (int) (epochSeconds % secondsPerDay);
        // A negative remainder gets a day added so the result lies in 0..86399; -1 becomes 86399,
        // printed as 23:59:59.
        int secondOfDay = (int) (remainder + (secondsPerDay & ((secondsPerDay ^ remainder) & (-remainder | remainder)) >> 63));

        // Civil date from the epoch day, with years starting in March.
        long zeroDay = epochDay + 719468L;
        long adjustYears = 0L;
        long yearEstimate;
        // Negative counts get whole 400-year cycles of 146097 days added, so the estimate below
        // sees a non-negative count; adjustYears takes those years back off.
        if (zeroDay < 0L) {
            yearEstimate = (epochDay + 719469L) / 146097L - 1L;
            adjustYears += 400L * yearEstimate;
            zeroDay += yearEstimate * -146097L;
        }

        // For epoch day 0, zeroDay is 719468, the estimate is 1969, yearStart 719162, and
        // dayOfYear 306 counted from March 1.
        yearEstimate = (400L * zeroDay + 591L) / 146097L;
        long yearStart = 365L * yearEstimate + yearEstimate / 4L - yearEstimate / 100L + yearEstimate / 400L;
        long dayOfYear = zeroDay - yearStart;
        // The estimate can overshoot by one year, which shows as a negative day of year.
        if (dayOfYear < 0L) {
            --yearEstimate;
            yearStart = 365L * yearEstimate + yearEstimate / 4L - yearEstimate / 100L + yearEstimate / 400L;
            dayOfYear = zeroDay - yearStart;
        }

        long yearValue = yearEstimate + adjustYears;
        int marchDayOfYear = (int) dayOfYear;
        // marchMonth runs 0 for March to 11 for February; 306 gives 10, so month 1, day 1, and the
        // year steps up to 1970.
        int marchMonth = (5 * marchDayOfYear + 2) / 153;
        int month = (marchMonth + 2) % 12 + 1;
        int dayOfMonth = marchDayOfYear - (306 * marchMonth + 5) / 10 + 1;
        yearValue += (long) (marchMonth / 10);
        int year = (int) yearValue;

        int remaining = secondOfDay;
        int hour = remaining / 3600;
        remaining -= hour * 3600;
        int minute = remaining / 60;
        remaining -= minute * 60;
        int second = remaining;
        // Years below 1000 in magnitude are padded to four digits by adding or subtracting 10000
        // and deleting the extra 1: 5 prints 0005, -5 prints -0005.
        if (Math.abs(year) < 1000) {
            StringBuilder padded = new StringBuilder();
            if (year >= 0) {
                padded.append(year + 10000);
                padded.deleteCharAt(0);
            } else {
                padded.append(year + -10000);
                padded.deleteCharAt(1);
            }

            builder.append(padded);
        } else {
            // Years of five or more digits get a leading plus sign.
            if (year >= 10000) {
                builder.append('+');
            }

            builder.append(year);
        }

        builder.append('-');
        CoroutineUtils.appendPadded(builder, builder, month);
        builder.append('-');
        CoroutineUtils.appendPadded(builder, builder, dayOfMonth);
        builder.append('T');
        CoroutineUtils.appendPadded(builder, builder, hour);
        builder.append(':');
        CoroutineUtils.appendPadded(builder, builder, minute);
        builder.append(':');
        CoroutineUtils.appendPadded(builder, builder, second);

        int nanoValue = this.nanos;
        if (nanoValue != 0) {
            builder.append('.');
            int zeroDigits = 0;
            int remainingNanos = nanoValue;

            // Count trailing zero digits, then print the fraction in groups of three.
            int[] powers;
            int next;
            while (true) {
                powers = CoroutineUtils.POWERS_OF_TEN;
                next = zeroDigits + 1;
                // Counts trailing zero digits; 120000000 has 7, and the loop ends by 9 since nanos
                // is nonzero and below 10^9.
                if (remainingNanos % powers[next] != 0) {
                    break;
                }
                zeroDigits = next;
            }

            // Rounded down to a multiple of three: 7 becomes 6, so 120000000 / 10^6 = 120, plus
            // 10^3 gives 1120, and dropping the leading 1 prints .120.
            int dropped = zeroDigits - zeroDigits % 3;
            String fraction = String.valueOf(remainingNanos / powers[dropped] + powers[9 - dropped]);
            fraction.getClass();
            builder.append(fraction.substring(1));
        }

        builder.append('Z');
        return builder.toString();
    }
}
