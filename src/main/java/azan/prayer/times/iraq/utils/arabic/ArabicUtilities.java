package azan.prayer.times.iraq.utils.arabic;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.view.Gravity;
import android.widget.TextView;

public class ArabicUtilities {

	/** Arabic letters to their joined presentation forms; other text is left as it is. */
	public static String reshapeSentence(String sentence) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(sentence);
		} catch (ArabicShapingException e) {
			return sentence;
		}
	}

	public static void setTextArabicCenterID(Context context, TextView view, int resId) {
		view.setText(reshapeSentence(context.getString(resId)));
		view.setGravity(Gravity.CENTER);
	}
}
