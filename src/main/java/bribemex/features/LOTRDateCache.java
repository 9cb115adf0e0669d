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
    	if (nextCheck < System.currentTimeMillis()) {
	        long current = System.currentTimeMillis();
			// After the first check, checks repeat 24 hours after the call that ran them, not at
			// midnight.
			nextCheck = current + 86400000l;
			calendar.setTimeInMillis(current);
			// Calendar.MONTH (2) is zero-based, so 3 is April and 11 is December; 5 is
			// DAY_OF_MONTH.
			int month = calendar.get(2);
	        int day = calendar.get(5);
	        isNewYearsDay = month == 0 && day == 1;
	        isAprilFools = month == 3 && day == 1;
	        isHalloween = month == 9 && day == 31;
	        isChristmas = month == 11 && (day == 24 || day == 25 || day == 26);
	        System.out.println("date synced");
    	}
    }
    
    static {
        updateDates();
        Calendar nextMidnight = (Calendar)calendar.clone();
        nextMidnight.set(11, 0);
        nextMidnight.set(12, 0);
        nextMidnight.set(13, 0);
        nextMidnight.set(14, 0);
        nextMidnight.add(6, 1);
        nextCheck = nextMidnight.getTimeInMillis();
        System.out.println((nextCheck - System.currentTimeMillis()) / 1000l + " seconds until midnight");
    }
}
