/*
 * Maps a method name to a PrayersCalc built from two fixed number arrays, matching the name
 * case-sensitively. Any other name gets the same arrays as MWL, and a null name throws
 * NullPointerException.
 */
package azan.prayer.times.iraq.prayers;

public class Methods {
	public static final String MOROCCO = "morocco";
	public static final String UOIF = "UOIF";
	public static final String MWL = "MWL";
	public static final String UMQRA = "UMQRA";

	public static PrayersCalc getMethod(String name) {
		if (name.equals(MOROCCO))
			return new PrayersCalc(new double[] { 19, 1, 0, 0, 17 }, new double[] { -1, -2, 5, 0, 3, 0, 1 });
		if (name.equals(UOIF))
			return new PrayersCalc(new double[] { 12, 1, 0, 0, 12 }, new double[] { -5, 0, 5, 0, 4, 5, 0 });
		if (name.equals(MWL))
			return new PrayersCalc(new double[] { 18, 1, 0, 0, 17 }, new double[] { 0, 0, 0, 0, 0, 0, 0 });
		if (name.equals(UMQRA))
			return new PrayersCalc(new double[] { 18.5, 1, 0, 1, 90 }, new double[] { 0, 0, 0, 0, 0, 0, 0 });

		return new PrayersCalc(new double[] { 18, 1, 0, 0, 17 }, new double[] { 0, 0, 0, 0, 0, 0, 0 });
	}
}
