/*
 * Caches whether today, in local time, is New Year's Day, April Fools' Day, Halloween or 24 to 26
 * December. The flags are refreshed at most once per 24 hours, whenever updateDates is called.
 */
package bribemex.features;

import java.util.Calendar;

public class LOTRDateCache {
    public static boolean isNewYearsDay;
    public static boolean isAprilFools;
    public static boolean isHalloween;
    public static boolean isChristmas;
    public static final Calendar calendar = Calendar.getInstance();
    public static long nextCheck;
    
    /**
     * The flags are first set when the class loads, then checked again from the next local
     * midnight on.
     */
    public static void updateDates() {
    	// After the first midnight check, nextCheck is set 24 hours past the call, not past
    	// midnight; a call at 00:05 next refreshes at 00:05 the following day.
    	if (nextCheck < System.currentTimeMillis()) {
	        long current = System.currentTimeMillis();
			nextCheck = current + 86400000L;
			calendar.setTimeInMillis(current);
			// Calendar.MONTH is zero-based, so 3 is April and 11 is December.
			int month = calendar.get(Calendar.MONTH);
	        int day = calendar.get(Calendar.DAY_OF_MONTH);
	        isNewYearsDay = month == 0 && day == 1;
	        isAprilFools = month == 3 && day == 1;
	        isHalloween = month == 9 && day == 31;
	        isChristmas = month == 11 && (day == 24 || day == 25 || day == 26);
	        System.out.println("date synced");
    	}
    }
    
    static {
        updateDates();
        // Overwrites the 24-hour nextCheck just set by updateDates; calendar must be initialised
        // above this block for that call to work.
        Calendar nextMidnight = (Calendar)calendar.clone();
        nextMidnight.set(Calendar.HOUR_OF_DAY, 0);
        nextMidnight.set(Calendar.MINUTE, 0);
        nextMidnight.set(Calendar.SECOND, 0);
        nextMidnight.set(Calendar.MILLISECOND, 0);
        nextMidnight.add(Calendar.DAY_OF_YEAR, 1);
        nextCheck = nextMidnight.getTimeInMillis();
        System.out.println((nextCheck - System.currentTimeMillis()) / 1000L + " seconds until midnight");
    }
}
